package bundles;

// for en by default
public class CacheSubnetTableFormBundle_en_US extends CacheSubnetTableFormBundle {
}
