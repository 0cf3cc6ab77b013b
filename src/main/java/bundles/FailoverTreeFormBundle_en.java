package bundles;

// for en by default
public class FailoverTreeFormBundle_en extends FailoverTreeFormBundle {
}
