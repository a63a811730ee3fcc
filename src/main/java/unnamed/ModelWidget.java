package unnamed;

/** A widget that shows and edits a model; a widget on a read-only model cannot be mapped to a controller. */
public interface ModelWidget extends Widget {
    /**
     * The model the widget shows and edits.
     */
    ModuleContext getModel();
}
