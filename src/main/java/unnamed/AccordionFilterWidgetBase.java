package unnamed;

import com.drarovan.ramona.core.Copier;
import com.drarovan.ramona.core.InvariantFailedException;

public abstract class AccordionFilterWidgetBase extends WidgetBase implements FilterApi {

    protected FilterSource source;

    protected AccordionFilterWidgetBase() {
    }

    protected final void setSource(FilterSource source) {
        assert Invariants.holds(source != null);
        this.source = source;
    }

    public AccordionFilterSectionWidget copy() {
        final Copier copier = new Copier();
        return (AccordionFilterSectionWidget) copier.copy((AccordionFilterSectionWidget)this);
    }

    public AccordionFilterSectionWidgetType getWidgetType() {
        return AccordionFilterSectionWidgetType.INSTANCE;
    }

    public FilterSource getSource() {
        return source;
    }

    /** Whether the section is open: its body (the filter's panel) is shown under its header. */
    protected boolean expanded;
    private ControlTarget target;
    private Widget body;
    private com.drarovan.ramona.core.DeviceContext title;
    private com.drarovan.ramona.core.DeviceContext sortOrder;
    private com.drarovan.ramona.core.DeviceContext columnCount;
    private com.drarovan.ramona.core.DeviceContext filterMode;

    /** Sets the section up for the browsing target it filters, with the body it opens to. */
    protected final void setup(ControlTarget target, Widget body) {
        assert Invariants.holds(body != null);
        this.target = target;
        this.body = body;
    }

    /** Builds the section: its header (made by {@link #buildContent(LinearLayout)}) over its body, closed. */
    protected final void finishSetup() {
        setupWidget();
        final LinearLayout header = LinearLayout.createHorizontal();
        buildContent(header);
        if (body instanceof Panel) {
            ((Panel) body).setVisible(expanded);
        }
        setContent(LinearLayout.createVerticalWith(0, header, body));
    }

    /** Fills the header: the button that opens and closes the section, named as the filter. */
    protected void buildContent(LinearLayout header) {
        final IconButton toggle = IconButton.createWithLabel(source instanceof FilterSection ? ((FilterSection) source).getDisplayName() : "");
        toggle.setAction(() -> setOpen(!expanded));
        header.add(toggle);
    }

    /** Opens or closes the section. */
    public void setOpen(boolean open) {
        if (open != expanded) {
            final boolean was = expanded;
            expanded = open;
            if (body instanceof Panel) {
                ((Panel) body).setVisible(open);
            }
            onExpandedChanged(was);
        }
    }

    public boolean isOpen() {
        return expanded;
    }

    /** The section was opened or closed ({@link #expanded} tells which). */
    protected void onExpandedChanged(boolean wasExpanded) {
    }

    /** The filter section the widget shows. */
    public FilterSection getSection() {
        return (FilterSection) source;
    }

    /** The widget whose visibility the section's setting binds. */
    public Panel getVisibilityTarget() {
        return this;
    }

    public ControlTarget getTarget() {
        return target;
    }

    public Widget getBody() {
        return body;
    }

    protected WidgetHost getHost() {
        return WidgetHost.get();
    }

    /** Where the focus payload of the section's parts comes from. */
    protected WidgetHost getFocusContext() {
        return getHost();
    }

    /** Offers the filter's entries in the context menu opened on the node: clearing the filter. */
    protected void addMenuItems(Frame node, Widget owner) {
        node.addMenuEntries(menu -> menu.addItem("Clear Filter", source::clear));
        if (owner != null) {
            node.addMenuEntries(owner::contributeToMenu);
        }
    }

    @Override
    public WidgetBase createWidgetBase() {
        return getWidgetType().createWidget();
    }

    /** Lets go of the section's parts. */
    public void destroy() {
        dispose();
    }

    public com.drarovan.ramona.core.DeviceContext getTitle() {
        return title;
    }

    public com.drarovan.ramona.core.DeviceContext getSortOrder() {
        return sortOrder;
    }

    public com.drarovan.ramona.core.DeviceContext getColumnCount() {
        return columnCount;
    }

    public com.drarovan.ramona.core.DeviceContext getFilterMode() {
        return filterMode;
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }
}
