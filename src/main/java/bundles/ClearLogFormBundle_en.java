package bundles;

// for en by default
public class ClearLogFormBundle_en extends ClearLogFormBundle {
}
