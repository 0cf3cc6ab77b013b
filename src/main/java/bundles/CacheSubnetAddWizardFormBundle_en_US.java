package bundles;

// for en by default
public class CacheSubnetAddWizardFormBundle_en_US extends CacheSubnetAddWizardFormBundle {
}
