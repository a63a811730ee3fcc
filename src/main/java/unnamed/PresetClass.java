package unnamed;

/** A type descriptor that gives the default preset of a model object (see PanelLayoutModel). */
public interface PresetClass {
}
