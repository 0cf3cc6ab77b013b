package bundles;

// for en by default
public class ColorKeyFormBundle_en_US extends ColorKeyFormBundle {
}
