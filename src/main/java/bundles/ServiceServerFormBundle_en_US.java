package bundles;

/**
 * Empty en_US subclass that inherits every ServiceServerFormBundle entry unchanged.
 */
public class ServiceServerFormBundle_en_US extends ServiceServerFormBundle {
}
