package bundles;

// for en by default
public class CacheProfileTableFormBundle_en extends CacheProfileTableFormBundle {
}
