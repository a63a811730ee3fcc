package unnamed;

/** Two label texts shown one after the other, as a name with a suffix. */
public class JoinedText implements LabelSource {
    private final LabelSource first;
    private final LabelSource second;

    public JoinedText(LabelSource first, LabelSource second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String getText() {
        return first.getText() + second.getText();
    }

    @Override
    public String toString() {
        return getText();
    }
}
