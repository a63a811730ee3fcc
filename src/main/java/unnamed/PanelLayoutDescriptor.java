package unnamed;

/** The layout of a panel (the compact browser's): an entry of CompactBrowserPanelLayout. */
public class PanelLayoutDescriptor extends BasePanelLayout
    implements SnapshotObject, EditorModelObject, ViewModelObject, EventModelObject {

    public PanelLayoutDescriptor() {
    }
}
