/*
 * Builds a scope display widget and binds only its value, with the widget passed along, to the
 * spec's value. The build context is unused.
 */
package unnamed;

public class ScopeObserverFactory extends ComponentFactory<ScopeObserverSpec> {
    @Override
    public int getId() {
        return 1997;
    }

    @Override
    public Widget create(ScopeObserverSpec spec, BuildContext context) {
        final var widget = DisplayScopeWidget.create(spec);

        bindWidget(widget, widget.valueProperty(), spec, spec.getValue());

        return widget;
    }

    @Override
    public String getName() {
        return "Scope Observer";
    }
}
