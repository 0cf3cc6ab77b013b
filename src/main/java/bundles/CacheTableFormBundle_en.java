package bundles;

// for en by default
public class CacheTableFormBundle_en extends CacheTableFormBundle {
}
