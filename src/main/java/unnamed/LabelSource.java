package unnamed;

/** Where the text of a label comes from: a fixed or localized text, or texts joined. */
public interface LabelSource {
    String getText();
}
