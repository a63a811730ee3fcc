package unnamed;

/** A type descriptor that gives the default state of a model object (see PanelLayoutModel). */
public interface StateClass {
}
