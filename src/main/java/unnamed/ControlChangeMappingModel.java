package unnamed;

/** A {@link ControlChangeMapping} as the model sees it. */
public interface ControlChangeMappingModel extends ControlChangeMappingBaseModel {
}
