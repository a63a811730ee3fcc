package unnamed;

/** A model object used as the model of an editor (see PanelLayoutModel). */
public interface EditorModelObject {
}
