package bundles;

// for en by default
public class CacheTableFormBundle_en_US extends CacheTableFormBundle {
}
