package unnamed;

/** A component with space around it. */
public class Padding extends UiComponent {
    private long length;

    protected Padding() {
    }

    /** Layout data: the widget keeps at least the length along its layout. */
    public Padding(long length) {
        this.length = length;
    }

    public long getLength() {
        return length;
    }

    /** The component inside the margins (left, top, right, bottom). */
    public static Padding wrap(Widget content, int left, int top, int right, int bottom) {
        Padding padding = new Padding();
        padding.setContent(content);
        padding.setMargins(left, top, right, bottom);
        return padding;
    }
}
