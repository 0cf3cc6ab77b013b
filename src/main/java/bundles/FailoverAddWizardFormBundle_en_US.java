package bundles;

// for en by default
public class FailoverAddWizardFormBundle_en_US extends FailoverAddWizardFormBundle {
}
