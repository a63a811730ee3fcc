package unnamed;

/** What a detail panel shows when nothing is selected. */
public class EmptyPlaceholder extends UiComponent {
    protected EmptyPlaceholder() {
    }

    public static EmptyPlaceholder create() {
        return new EmptyPlaceholder();
    }
}
