package unnamed;

/** A model object used as the model of a view (see PanelLayoutModel). */
public interface ViewModelObject {
}
