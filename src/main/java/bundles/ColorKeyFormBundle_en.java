package bundles;

// for en by default
public class ColorKeyFormBundle_en extends ColorKeyFormBundle {
}
