package unnamed;

/** A {@link NoteMapping} as the model sees it. */
public interface NoteMappingModel extends NoteMappingBaseModel {
}
