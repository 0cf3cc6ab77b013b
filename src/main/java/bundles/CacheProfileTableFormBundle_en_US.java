package bundles;

// for en by default
public class CacheProfileTableFormBundle_en_US extends CacheProfileTableFormBundle {
}
