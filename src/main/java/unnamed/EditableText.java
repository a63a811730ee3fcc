package unnamed;

/** A widget whose text the user edits. */
public interface EditableText extends Widget {
    String getText();
}
