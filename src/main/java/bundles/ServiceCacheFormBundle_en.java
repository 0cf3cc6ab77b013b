package bundles;

/**
 * Empty English-locale subclass that inherits every ServiceCacheFormBundle entry unchanged.
 */
public class ServiceCacheFormBundle_en extends ServiceCacheFormBundle {
}
