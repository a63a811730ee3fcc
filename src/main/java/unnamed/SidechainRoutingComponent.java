/*
 * Singleton component descriptor. The static block creates it with the name
 * sidechain_routing_component and type id 861. It reports SidechainRouting as its class and
 * routing as its category.
 */
package unnamed;

import java.util.List;

public class SidechainRoutingComponent extends ComponentBase {
    public static final SidechainRoutingComponent INSTANCE;

    private SidechainRoutingComponent() {
        super("sidechain_routing_component", 861);
    }

    /**
     * Lets subclasses give their own name and type id instead of the fixed singleton values.
     */
    protected SidechainRoutingComponent(final String name, final int typeId) {
        super(name, typeId);
    }

    @Override
    public Class getComponentClass() {
        return SidechainRouting.class;
    }

    @Override
    public void initialize() {
        configure(ComponentBase.DEFAULT_CONFIG);
    }

    @Override
    protected void addOptions(final List options) {
        super.addOptions(options);
    }

    @Override
    public String getCategory() {
        return "routing";
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    static {
        INSTANCE = new SidechainRoutingComponent();
    }
}
