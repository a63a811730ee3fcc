/*
 * Serves one fixed text as a label source, both through getText and through toString.
 */
package unnamed;

/** A label text that never changes. */
public class StaticText implements LabelSource {
    private final String text;

    public StaticText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
