package unnamed;

/** A type descriptor that gives the default binding of a model object (see PanelLayoutModel). */
public interface BindingClass {
}
