/*
 * Control-change mapping node, built from its source, whose widget lists the source's controller
 * items.
 */
package unnamed;

public class ControlChangeMapping
        extends ControlChangeMappingBase
        implements ControlChangeMappingModel {
    /**
     * Order matters: copy source state and run postInit, then completeInitialization; the
     * assertion checks that the node ended fully initialized.
     */
    public static ControlChangeMapping create(ControlChangeMappingSource source) {
        ControlChangeMapping n = new ControlChangeMapping();
        n.initialize(source);
        n.completeInitialization();
        assert AssertionSupport.check(n.isFullyInitialized());
        return n;
    }

    protected ControlChangeMapping() {
        super();
    }

    protected final void initialize(ControlChangeMappingSource source) {
        super.initFrom(source);
        postInit();
    }

    @Override
    protected Widget createWidget() {
        ItemListWidget pane = ItemListWidget.create();
        // Only Mixer items get a display of the source's controller value in alternate style; the
        // factory returns null for every other item.
        pane.setItemFactory(unnamed -> {
            ListItem curInfo = (ListItem) unnamed;
            if ((curInfo instanceof Mixer)) {
                DisplayWidget page = DisplayWidget.create(getSource().getControllerValue());
                page.setStyle(WidgetStyle.ALTERNATE);
                return page;

            }
            return null;
        });
        bindItems(pane.getItems(), getSource().getControllerItems());
        return pane;

    }

}
