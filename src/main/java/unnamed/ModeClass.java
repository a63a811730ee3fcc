package unnamed;

/** A type descriptor that gives the default mode of a model object (see PanelLayoutModel). */
public interface ModeClass {
}
