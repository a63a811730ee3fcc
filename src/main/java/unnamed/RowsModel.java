package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the insert popup, one browser per target of the host the popup inserts into: the view context the tab
 * kinds hand to the browsers they make for the popup.
 */
public class RowsModel extends Panel implements ViewContext {
    private final ParameterHost host;
    private final LinearLayout layout = LinearLayout.createVertical();
    private final List<Widget> rows = new ArrayList<>();

    public static RowsModel create(ParameterHost host) {
        return new RowsModel(host);
    }

    protected RowsModel(ParameterHost host) {
        this.host = host;
        setContent(layout);
    }

    public ParameterHost getHost() {
        return host;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    /** Adds the browser of a row. */
    public void addRow(Widget row) {
        if (!rows.contains(row)) {
            rows.add(row);
            layout.add(row);
        }
    }

    public List<Widget> getRows() {
        return new ArrayList<>(rows);
    }

    /** Goes back to the previous row of the host (from the first: stays). */
    public void navigateBack() {
        if (host instanceof PopupHost) {
            final PopupHost popupHost = (PopupHost) host;
            final int current = popupHost.getContent().get();
            if (current > 0) {
                popupHost.setCurrent(current - 1);
            }
        }
    }
}
