package bundles;

// for en by default
public class CacheSubnetTableFormBundle_en extends CacheSubnetTableFormBundle {
}
