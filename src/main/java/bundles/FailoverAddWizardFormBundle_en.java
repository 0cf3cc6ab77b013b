package bundles;

// for en by default
public class FailoverAddWizardFormBundle_en extends FailoverAddWizardFormBundle {
}
