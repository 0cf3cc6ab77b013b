package bundles;

// for en by default
public class CacheSubnetAddWizardFormBundle_en extends CacheSubnetAddWizardFormBundle {
}
