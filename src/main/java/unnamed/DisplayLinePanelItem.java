/*
 * Exposes one panel line type to a base class that reads, writes and watches its values through
 * numeric field ids. Every accessor switches on the id and handles the ids this line owns (6309,
 * 6310, 6497, 6498, 6499, 6503, 6226, 11117, each in some of the switches) on a DisplayLine. Any
 * other id goes to the parent's forwarding method through an explicit super call. The overrides at
 * the end are the base class's forwarding hooks: each casts its context to DisplayLine and routes
 * into the matching switch, so base-class code reaches these switches without knowing the concrete
 * line type. Three settings are lazily created and registered as this item's parameters.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.List;

public class DisplayLinePanelItem extends PanelItemBase {
    /**
     * Single shared item. The private constructor leaves this as the only instance, and the three
     * settings below are built with it as their owner.
     */
    public static final DisplayLinePanelItem INSTANCE = new DisplayLinePanelItem();
    /**
     * The three settings are static and created on first use by their accessors, so they are
     * shared process-wide rather than per instance.
     */
    private static OffsetSetting offsetSetting = null;
    private static ComponentSetting componentSetting = null;
    private static HorizontalSetting horizontalSetting = null;

    private DisplayLinePanelItem() {
        super("display_line_panel_item", 1807);
    }

    @Override
    public void addBindings() {
        // Registers this item's parameters into the shared static list held by PanelItemBase,
        // through the override below.
        this.addParameters(PanelItemBase.parameters);
    }

    @Override
    protected void addParameters(List list) {
        // The base parameters go in first, so this line's three settings follow them in the list
        // in the order offset, component, horizontal.
        super.addParameters(list);
        // Each accessor call also creates its setting on the first pass, so no separate
        // initialisation step is needed before this runs.
        this.addParameter(this.offsetSetting(), list);
        this.addParameter(this.componentSetting(), list);
        this.addParameter(this.horizontalSetting(), list);
        // Flags the item as not an engine, matching isEngine returning false.
        this.setProperty("not_engine", Boolean.TRUE);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public Class getLineClass() {
        return DisplayLine.class;
    }

    /**
     * Builds a fresh line each time it is called. getLine, by contrast, returns DisplayLine's
     * default instance.
     */
    protected DisplayLine createLine() {
        return new DisplayLine();
    }

    @Override
    public boolean isLineItem() {
        return true;
    }

    public DisplayLine getLine() {
        // Hands back DisplayLine.defaultInstance() rather than a new line from createLine;
        // getRefLine exposes this same default.
        return DisplayLine.defaultInstance();
    }

    @Override
    public boolean isEngine() {
        return false;
    }

    @Override
    public String getDevicePath() {
        return "device/panel/displays";
    }

    public OffsetSetting offsetSetting() {
        if (offsetSetting == null) {
            // The id 6497 here must stay equal to the case label used by the double accessors
            // below, since the base class routes offset reads and writes by that id.
            offsetSetting = new OffsetSetting("offset", 6497, INSTANCE, 0.0D, 394, null, null);
        }

        // Like every such check in this class, this is evaluated only when Java assertions are
        // enabled; with them off, nothing here is checked.
        assert CodeGenChecks.checkCodeGen(offsetSetting != null);

        return offsetSetting;
    }

    public ComponentSetting componentSetting() {
        if (componentSetting == null) {
            // Id 6503 is the component reference handled by the ref switches below. The extra
            // properties ask for a chooser editor and a rebuilt widget when the value changes.
            componentSetting = new ComponentSetting("component", 6503, INSTANCE, ComponentKind.PANEL_COMPONENT, SharingMode.SHARED, "component", true, 394);
            componentSetting.setProperty("editor_type", "component_chooser");
            componentSetting.setProperty("recreate_widget", Boolean.TRUE);
        }

        assert CodeGenChecks.checkCodeGen(componentSetting != null);

        return componentSetting;
    }

    public HorizontalSetting horizontalSetting() {
        if (horizontalSetting == null) {
            // Id 6498 matches the horizontal case in every boolean switch. The setting is created
            // with true as its default.
            horizontalSetting = new HorizontalSetting("is_horizontal", 6498, INSTANCE, true, 394);
            horizontalSetting.setProperty("recreate_widget", Boolean.TRUE);
        }

        assert CodeGenChecks.checkCodeGen(horizontalSetting != null);

        return horizontalSetting;
    }

    /**
     * Assigns the line's field directly instead of calling its setter, unlike setBooleanValue. Ids
     * 6309 and 6310 have no case here, so they take the default path to the parent.
     */
    protected void applyBooleanField(DisplayLine line, int field, boolean value) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6498:
            line.horizontal = value;
            break;
        case 6499:
            line.flag6499 = value;
            break;
        case 11117:
            line.flag11117 = value;
            break;
        default:
            // Calls the parent's implementation, not this class's override of applyBooleanForward,
            // so an unknown id cannot bounce back into this switch.
            super.applyBooleanForward(line, field, value);
        }

    }

    /**
     * Reads through the line's getters. For example, id 6498 returns isHorizontal(), while an id
     * such as 6226 falls through to the parent's boolean lookup.
     */
    public boolean getBooleanValue(DisplayLine line, int field) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6309:
            return line.isFlag6309();
        case 6310:
            return line.isFlag6310();
        case 6498:
            return line.isHorizontal();
        case 6499:
            return line.isFlag6499();
        case 11117:
            return line.isFlag11117();
        default:
            return super.getBooleanForward(line, field);
        }
    }

    /**
     * Counterpart of getBooleanValue for the same five ids, writing through the line's setters
     * rather than assigning fields.
     */
    public void setBooleanValue(DisplayLine line, int field, boolean value) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6309:
            line.setFlag6309(value);
            break;
        case 6310:
            line.setFlag6310(value);
            break;
        case 6498:
            line.setHorizontal(value);
            break;
        case 6499:
            line.setFlag6499(value);
            break;
        case 11117:
            line.setFlag11117(value);
            break;
        default:
            super.setBooleanValueForward(line, field, value);
        }

    }

    /**
     * Routes a boolean setting change to the line's apply methods. Only 6498, 6499 and 6111 would
     * be wrong here: the ids handled are 6498, 6499 and 11117, and everything else goes to the
     * parent's setBooleanForward.
     */
    public void applyBooleanSetting(DisplayLine line, int field, boolean value) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6498:
            line.applyHorizontal(value);
            break;
        case 6499:
            line.applyFlag6499(value);
            break;
        case 11117:
            line.applyFlag11117(value);
            break;
        default:
            super.setBooleanForward(line, field, value);
        }

    }

    /**
     * Registers a listener on the flag for the given id. setObjectValue removes the same
     * listeners, so calls should be paired with the same listener object.
     */
    public void applyObjectValue(DisplayLine line, int field, Listener2 l) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6309:
            line.addFlag6309Listener(l);
            break;
        case 6310:
            line.addFlag6310Listener(l);
            break;
        case 6498:
            line.addHorizontalListener(l);
            break;
        case 6499:
            line.addFlag6499Listener(l);
            break;
        case 11117:
            line.addFlag11117Listener(l);
            break;
        default:
            super.applyQuantityForward(line, field, l);
        }

    }

    /**
     * Removes listeners that applyObjectValue added, using the same id-to-flag mapping.
     */
    public void setObjectValue(DisplayLine line, int field, Listener2 l) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6309:
            line.removeFlag6309Listener(l);
            break;
        case 6310:
            line.removeFlag6310Listener(l);
            break;
        case 6498:
            line.removeHorizontalListener(l);
            break;
        case 6499:
            line.removeFlag6499Listener(l);
            break;
        case 11117:
            line.removeFlag11117Listener(l);
            break;
        default:
            super.setQuantityForward(line, field, l);
        }

    }

    /**
     * Offset (6497) is the only double this line owns. It is stored by direct field assignment
     * here, through setOffset in setDoubleValue, and through applyOffset in applyDoubleSetting.
     */
    protected void applyDoubleField(DisplayLine line, int field, double value) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6497:
            line.offset = value;
            break;
        default:
            super.applyDoubleRuyForward(line, field, value);
        }

    }

    /**
     * Returns getOffset() for 6497; any other id is looked up by the parent's double handling.
     */
    public double getDoubleValue(DisplayLine line, int field) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6497:
            return line.getOffset();
        default:
            return super.getDoubleRuyForward(line, field);
        }
    }

    public void setDoubleValue(DisplayLine line, int field, double value) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6497:
            line.setOffset(value);
            break;
        default:
            super.setDoubleValueRuyForward(line, field, value);
        }

    }

    public void applyDoubleSetting(DisplayLine line, int field, double value) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6497:
            line.applyOffset(value);
            break;
        default:
            super.setDoubleRuyForward(line, field, value);
        }

    }

    /**
     * Adds an offset listener. Unknown ids are passed on to the parent with the line viewed as a
     * ModelContext, which is the type that parent method takes.
     */
    public void applyQuantityValue(DisplayLine line, int field, Listener2 l) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6497:
            line.addOffsetListener(l);
            break;
        default:
            super.applyQuantityRuyForward((ModelContext) line, field, l);
        }

    }

    /**
     * Removes an offset listener, mirroring applyQuantityValue.
     */
    public void setQuantityValue(DisplayLine line, int field, Listener2 l) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6497:
            line.removeOffsetListener(l);
            break;
        default:
            super.setQuantityRuyForward((ModelContext) line, field, l);
        }

    }

    /**
     * Stores the component reference directly. The cast throws ClassCastException if ref is some
     * other DeviceContext, while a null ref passes the cast and clears the field.
     */
    protected void applyRefField(DisplayLine line, int field, DeviceContext ref) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6503:
            line.component = (ParameterConsumerSource) ref;
            break;
        default:
            super.applyRefForward(line, field, ref);
        }

    }

    /**
     * Id 6226 (linked item) is readable and settable here but has no case in applyRefField or
     * applyRefSetting, so those two send it to the parent.
     */
    public DeviceContext getRefValue(DisplayLine line, int field) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6226:
            return line.getLinkedItem();
        case 6503:
            return line.getComponent();
        default:
            return super.getRefForward((ContextBase) line, field);
        }
    }

    public void setRefValue(DisplayLine line, int field, DeviceContext ref) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6226:
            // The ref must be a LinkedItem for 6226 and a ParameterConsumerSource for 6503, or the
            // cast fails before any setter runs.
            line.setLinkedItem((LinkedItem) ref);
            break;
        case 6503:
            line.setComponent((ParameterConsumerSource) ref);
            break;
        default:
            super.setRefValueForward(line, field, ref);
        }

    }

    /**
     * Sends a component setting change to applyComponent; other ids go to the parent's
     * setRefForward.
     */
    public void applyRefSetting(DisplayLine line, int field, DeviceContext ref) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6503:
            line.applyComponent((ParameterConsumerSource) ref);
            break;
        default:
            super.setRefForward(line, field, ref);
        }

    }

    /**
     * Adds listeners for the two reference ids; applyNumericField removes them.
     */
    protected void applyNumericValue(DisplayLine line, int field, Listener2 l) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6226:
            line.addLinkedItemListener(l);
            break;
        case 6503:
            line.addComponentListener(l);
            break;
        default:
            super.applyNumericValueForward((ContextBase) line, field, l);
        }

    }

    /**
     * Removes the listeners that applyNumericValue added, for the same two ids.
     */
    protected void applyNumericField(DisplayLine line, int field, Listener2 l) {
        assert CodeGenChecks.checkCodeGen(line != null);

        assert CodeGenChecks.checkCodeGen(field != 0);

        switch(field) {
        case 6226:
            line.removeLinkedItemListener(l);
            break;
        case 6503:
            line.removeComponentListener(l);
            break;
        default:
            super.applyNumericForward((ContextBase) line, field, l);
        }

    }

    /**
     * The hooks from here on accept the base class's context types and cast them to DisplayLine.
     * Passing any other line type throws ClassCastException before a switch is reached.
     */
    @Override
    public void setQuantityForward(ContextRoot root, int field, Listener2 l) {
        // Routed to setObjectValue, which removes listeners, while applyQuantityForward below
        // routes to applyObjectValue, which adds them.
        this.setObjectValue((DisplayLine) root, field, l);
    }

    @Override
    public void applyQuantityForward(ContextRoot root, int field, Listener2 l) {
        this.applyObjectValue((DisplayLine) root, field, l);
    }

    @Override
    public void setBooleanForward(ContextRoot root, int field, boolean value) {
        this.applyBooleanSetting((DisplayLine) root, field, value);
    }

    @Override
    public void setBooleanValueForward(ContextRoot root, int field, boolean value) {
        this.setBooleanValue((DisplayLine) root, field, value);
    }

    @Override
    public boolean getBooleanForward(ContextRoot root, int field) {
        return this.getBooleanValue((DisplayLine) root, field);
    }

    @Override
    protected void applyBooleanForward(ContextRoot root, int field, boolean value) {
        this.applyBooleanField((DisplayLine) root, field, value);
    }

    @Override
    protected void applyNumericForward(ContextBase root, int field, Listener2 l) {
        this.applyNumericField((DisplayLine) root, field, l);
    }

    @Override
    protected void applyNumericValueForward(ContextBase root, int field, Listener2 l) {
        this.applyNumericValue((DisplayLine) root, field, l);
    }

    @Override
    public void setRefForward(ContextBase root, int field, DeviceContext ref) {
        this.applyRefSetting((DisplayLine) root, field, ref);
    }

    @Override
    public void setRefValueForward(ContextBase root, int field, DeviceContext ref) {
        this.setRefValue((DisplayLine) root, field, ref);
    }

    @Override
    public DeviceContext getRefForward(ContextBase root, int field) {
        return this.getRefValue((DisplayLine) root, field);
    }

    @Override
    protected void applyRefForward(ContextBase root, int field, DeviceContext ref) {
        this.applyRefField((DisplayLine) root, field, ref);
    }

    /**
     * The Ezk-named hooks map to the same switches as the matching non-Ezk hooks above, taking a
     * ContextBase instead of a ContextRoot.
     */
    @Override
    public void setQuantityEzkForward(ContextBase root, int field, Listener2 l) {
        this.setObjectValue((DisplayLine) root, field, l);
    }

    @Override
    public void applyQuantityEzkForward(ContextBase root, int field, Listener2 l) {
        this.applyObjectValue((DisplayLine) root, field, l);
    }

    @Override
    public void setBooleanEzkForward(ContextBase root, int field, boolean value) {
        this.applyBooleanSetting((DisplayLine) root, field, value);
    }

    @Override
    public void setBooleanValueEzkForward(ContextBase root, int field, boolean value) {
        this.setBooleanValue((DisplayLine) root, field, value);
    }

    @Override
    public boolean getBooleanEzkForward(ContextBase root, int field) {
        return this.getBooleanValue((DisplayLine) root, field);
    }

    @Override
    protected void applyBooleanEzkForward(ContextBase root, int field, boolean value) {
        this.applyBooleanField((DisplayLine) root, field, value);
    }

    @Override
    public DeviceContext getRefLine() {
        return this.getLine();
    }

    /**
     * The Ruy-named hooks take a ModelContext and route to the same switches. Quantity hooks go to
     * the offset listener methods, while setNumericRuyForward and applyNumericRuyField use the
     * flag listener switches.
     */
    @Override
    protected void applyNumericRuyForward(ModelContext context, int field, Listener2 l) {
        this.applyNumericField((DisplayLine) context, field, l);
    }

    @Override
    protected void applyNumericValueRuyForward(ModelContext context, int field, Listener2 l) {
        this.applyNumericValue((DisplayLine) context, field, l);
    }

    @Override
    public void setRefRuyForward(ModelContext context, int field, DeviceContext ref) {
        this.applyRefSetting((DisplayLine) context, field, ref);
    }

    @Override
    public void applyRefRuyForward(ModelContext context, int field, DeviceContext ref) {
        // Routed to setRefValue, so the line's setters run, while applyRefRuyFieldForward below
        // assigns the component field directly.
        this.setRefValue((DisplayLine) context, field, ref);
    }

    @Override
    protected void applyRefRuyFieldForward(ModelContext context, int field, DeviceContext ref) {
        this.applyRefField((DisplayLine) context, field, ref);
    }

    @Override
    public DeviceContext getRefRuyForward(ModelContext context, int field) {
        return this.getRefValue((DisplayLine) context, field);
    }

    @Override
    public void setQuantityRuyForward(ModelContext context, int field, Listener2 l) {
        this.setQuantityValue((DisplayLine) context, field, l);
    }

    @Override
    public void applyQuantityRuyForward(ModelContext context, int field, Listener2 l) {
        this.applyQuantityValue((DisplayLine) context, field, l);
    }

    @Override
    public void setDoubleRuyForward(ModelContext context, int field, double value) {
        this.applyDoubleSetting((DisplayLine) context, field, value);
    }

    @Override
    public void setDoubleValueRuyForward(ModelContext context, int field, double value) {
        this.setDoubleValue((DisplayLine) context, field, value);
    }

    @Override
    protected void applyDoubleRuyForward(ModelContext context, int field, double value) {
        this.applyDoubleField((DisplayLine) context, field, value);
    }

    @Override
    public double getDoubleRuyForward(ModelContext context, int field) {
        return this.getDoubleValue((DisplayLine) context, field);
    }

    @Override
    public void setNumericRuyForward(ModelContext context, int field, Listener2 l) {
        this.setObjectValue((DisplayLine) context, field, l);
    }

    @Override
    public void applyNumericRuyField(ModelContext context, int field, Listener2 l) {
        this.applyObjectValue((DisplayLine) context, field, l);
    }

    @Override
    public void setBooleanRuyForward(ModelContext context, int field, boolean value) {
        this.applyBooleanSetting((DisplayLine) context, field, value);
    }

    @Override
    public void setBooleanValueRuyForward(ModelContext context, int field, boolean value) {
        this.setBooleanValue((DisplayLine) context, field, value);
    }

    @Override
    protected void applyBooleanRuyForward(ModelContext context, int field, boolean value) {
        this.applyBooleanField((DisplayLine) context, field, value);
    }

    @Override
    public boolean getBooleanRuyForward(ModelContext context, int field) {
        return this.getBooleanValue((DisplayLine) context, field);
    }

    /**
     * Lets the base class create lines through createLine, so a subclass overriding createLine
     * changes what the base receives.
     */
    @Override
    protected DeviceContext createLineBase() {
        return this.createLine();
    }
}
