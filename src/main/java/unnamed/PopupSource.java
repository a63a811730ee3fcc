package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

/**
 * What an insert popup is made from: the context it opens in, the host of its rows, the path of the current row's
 * folder (shown as a breadcrumb while there is one) and the setting that unfolds the popup's results.
 */
public class PopupSource {
    private final PopupContext context;
    private final PopupHost host;
    private final PathModel path = PathModel.of("");
    private final BooleanSetting pathVisible = new BooleanSetting(false);
    private final BooleanSetting expanded = new BooleanSetting(true);

    public static PopupSource create(PopupContext context, PopupHost host) {
        final PopupSource source = new PopupSource(context, host);
        source.readPath();
        return source;
    }

    protected PopupSource(PopupContext context, PopupHost host) {
        this.context = context;
        this.host = host;
    }

    public PopupContext getContext() {
        return context;
    }

    /** The context the popup inserts into now. */
    public PopupContext getActiveContext() {
        return context;
    }

    public PopupHost getHost() {
        return host;
    }

    public PathModel getPath() {
        return path;
    }

    public BooleanSetting isPathVisible() {
        return pathVisible;
    }

    /** Whether the popup shows its results (the fold buttons toggle it). */
    public BooleanSetting getNext() {
        return expanded;
    }

    /** Brings the listed results and the path up to date after a row changed. */
    public void selectPrevious() {
        host.refresh();
        readPath();
    }

    /** Goes on to the next row (after the last: the first) and lists its results. */
    public void selectNext() {
        if (host.size() > 0) {
            host.setCurrent((host.getContent().get() + 1) % host.size());
        }
        readPath();
    }

    private void readPath() {
        final ControlTarget target = host.getCurrentTarget();
        path.setPath(target == null ? "" : target.getPath());
        pathVisible.set(!path.isEmpty());
    }

    public void validate() throws InvariantFailedException {
        if (host.size() != context.getTabKinds().length) {
            throw new InvariantFailedException("The popup has " + host.size() + " rows for "
                    + context.getTabKinds().length + " tabs");
        }
    }
}
