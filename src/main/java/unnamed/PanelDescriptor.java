package unnamed;

/** Describes the type of a panel: as a model type, as a view type and as a base type. */
public interface PanelDescriptor extends TypeDescriptor, ViewDescriptor, BaseDescriptor {
}
