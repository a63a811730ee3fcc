package unnamed;

/** The status line of a browser tab: how many results its session holds under the current search. */
public class BrowserStatus extends Panel {
    private final ControlTarget target;

    public static BrowserStatus create(ControlTarget target) {
        return new BrowserStatus(target);
    }

    protected BrowserStatus(ControlTarget target) {
        this.target = target;
    }

    public String getText() {
        if (target instanceof LibrarySession) {
            int count = ((LibrarySession) target).getResults().size();
            return count == 1 ? "1 item" : count + " items";
        }
        return "";
    }
}
