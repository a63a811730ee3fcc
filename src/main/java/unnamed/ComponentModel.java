package unnamed;

/** The model of a component: an object of the model that is shown as a widget of its own type. */
public interface ComponentModel {
}
