package unnamed;

/** A model object used as the model events are sent to (see PanelLayoutModel). */
public interface EventModelObject {
}
