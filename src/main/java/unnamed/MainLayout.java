package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.ramona.core.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the insert popup: a row of tab titles and the column of the chosen tab. The chosen tab follows the value
 * the layout is bound to (the index of the host's current row).
 */
public class MainLayout extends LinearLayout implements DeviceContext {
    private final List<Widget> columns = new ArrayList<>();
    private final Row titles = Row.create();
    private final Panel column = new Panel();

    public static MainLayout createDefault() {
        final MainLayout layout = new MainLayout();
        layout.initOrientation(Orientation.VERTICAL);
        layout.finishInitialization();
        return layout;
    }

    protected MainLayout() {
    }

    /** Adds a tab: its title in the row of titles and its column, shown while the tab is chosen. */
    public void addTab(Widget header, Widget tabColumn) {
        columns.add(tabColumn);
        titles.add(header);
        if (columns.size() == 1) {
            select(0);
        }
    }

    /** Chooses the tab of the index: its column is shown. */
    public void select(int index) {
        assert Assertions.check(index >= 0 && index < columns.size());
        column.setContent(columns.get(index));
        invalidateLayout();
    }

    /** Lays the titles out above (or, reversed, below) the chosen column; the result is the chosen tab as a property. */
    public Property build() {
        for (final Object widget : new ArrayList<Object>(getWidgets())) {
            removeWidget((Widget) widget);
        }
        if (isReversed()) {
            addWidget(column);
            addWidget(titles);
        } else {
            addWidget(titles);
            addWidget(column);
        }
        return source -> ObservableSetting.follow(source, value -> {
            if (value instanceof Integer && (Integer) value >= 0 && (Integer) value < columns.size()) {
                select((Integer) value);
            }
        });
    }

    /** What the tab titles take their look from. */
    public DeviceContext getModel() {
        return this;
    }

    /** The style of the tab titles: the theme's "Tab" style, or the foreground where the theme has none. */
    @Override
    public Style getStyle() {
        final com.drarovan.flt.app.AppContext context = com.drarovan.flt.app.AppContext.getInstance();
        final com.drarovan.flt.widget.theme.Theme theme = context == null ? null : context.getTheme();
        if (theme != null && theme.getStyles().containsKey("Tab")) {
            return theme.getStyles().get("Tab");
        }
        return Style.create("Tab", IconButton.foreground());
    }
}
