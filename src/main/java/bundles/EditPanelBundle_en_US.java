package bundles;

// for en by default
public class EditPanelBundle_en_US extends EditPanelBundle {
}
