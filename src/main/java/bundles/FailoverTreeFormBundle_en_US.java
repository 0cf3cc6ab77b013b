package bundles;

// for en by default
public class FailoverTreeFormBundle_en_US extends FailoverTreeFormBundle {
}
