package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** A lamp that shows the value of its spec: filled while the value is true, an outline while it is false. */
public class BooleanObserverView extends ComponentWidget {
    private final WidgetProperty value = property(false);

    public static BooleanObserverView create(final BooleanObserverSpec spec) {
        final BooleanObserverView view = new BooleanObserverView();
        view.value.bind(spec.getValue());
        return view;
    }

    protected BooleanObserverView() {
    }

    public WidgetProperty valueProperty() {
        return value;
    }

    @Override
    protected long getPreferredSize(final com.drarovan.base.geom.Orientation orientation) {
        return 12L;
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        graphics.setColor(DEFAULT_COLOR);
        graphics.newPath();
        graphics.rectangle(1.0, 1.0, getWidth() - 2.0, getHeight() - 2.0);
        if (value.getBoolean()) {
            graphics.fill();
        } else {
            graphics.setLineWidth(1.0);
            graphics.stroke();
        }
    }
}
