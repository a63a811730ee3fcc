package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base type of the browser widgets (search session widgets): a widget type with super types, fields (the
 * browser's session and settings) and flags, read and written by id. Each level of a browser's class (model,
 * widget, cloneable, focus panel, browser) hands a field it does not know on to the next, more special one; sub
 * types override a level to handle their own ids and hand the rest to super. An id no type knows is an error.
 */
public class SessionWidgetBase extends WidgetType implements Selectable, Viewable, Displayable, Lockable, Nameable,
        Resettable, Environment, LibraryWidgetType, FocusPanelType, PanelType, SearchState, FocusHolder, ViewModel {
    public static final SessionWidgetBase INSTANCE = new SessionWidgetBase("session_widget_base", 0);

    private final List superTypes = new ArrayList();
    private final List fields = new ArrayList();
    private boolean registered;

    protected SessionWidgetBase(String name, int id) {
        super(name, id);
    }

    /** Adds the super types; sub types add theirs. */
    public void registerSuperTypes() {
    }

    /** Sets the super type; the name some sub types use for {@link #registerSuperTypes()}. */
    public void initSuperType() {
        registerSuperTypes();
    }

    protected void addSuperType(SessionWidgetBase type) {
        if (type != null && type != this && !superTypes.contains(type)) {
            superTypes.add(type);
        }
    }

    protected void setSuperType(SessionWidgetBase type) {
        addSuperType(type);
    }

    /** Sets the super type; the name the dialog-style sub types use for {@link #initSuperType()}. */
    public void populate() {
        initSuperType();
    }

    protected void setParent(SessionWidgetBase parent) {
        setSuperType(parent);
    }

    public List getSuperTypes() {
        return Collections.unmodifiableList(superTypes);
    }

    /** Adds the fields of the type to the list; sub types call super first. */
    protected void collectFields(List fields) {
    }

    protected void collectProperties(List properties) {
        collectFields(properties);
    }

    /** Adds the fields; the name the dialog-style sub types use for {@link #collectProperties(List)}. */
    protected void addChildren(List sink) {
        collectProperties(sink);
    }

    /** Adds the fields; the name the clip search types use for {@link #collectProperties(List)}. */
    protected void register(List properties) {
        collectProperties(properties);
    }

    protected void addField(Object field, List fields) {
        registerProperty(field, fields);
    }

    protected void addProperty(Object property, List properties) {
        addField(property, properties);
    }

    /** Registers the type: its super types and fields. */
    public void finishRegistration() {
        if (!registered) {
            registered = true;
            populate();
            fields.clear();
            addChildren(fields);
        }
    }

    public void initType() {
        finishRegistration();
    }

    public void refresh() {
        initType();
    }

    public List getFields() {
        return Collections.unmodifiableList(fields);
    }

    /** The class of the browsers of this type. */
    public Class getNodeClass() {
        return getInstanceClass();
    }

    /** The class of the panels of this type, as {@link #getNodeClass()}. */
    public Class getPanelClass() {
        return getNodeClass();
    }

    /** Whether the type only stands for its sub types; the name the dialog-style sub types use for {@link #isAbstract()}. */
    public boolean isPopup() {
        return isEnabled();
    }

    /** Whether the type only stands for its sub types; the name the clip search types use for {@link #isPopup()}. */
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Class instanceClass() {
        return AbstractBrowser.class;
    }

    public String getCategory() {
        return "library";
    }

    /** Whether the type only stands for its sub types (makes no browsers). */
    public boolean isAbstract() {
        return isPopup();
    }

    @Override
    protected DeviceContext createInstance() {
        if (isAbstract()) {
            throw new UnsupportedOperationException(getName() + " makes no browsers of its own");
        }
        return createDeviceContext();
    }

    protected DeviceContext createDeviceContext() {
        return getDeviceContext();
    }

    /** The browser the type makes; the name the clip search types use for {@link #createDeviceContext()}. */
    protected DeviceContext getDeviceContext() {
        return createBaseNode();
    }

    protected BaseNode createBaseNode() {
        return createContainer();
    }

    protected Container createContainer() {
        return createFocusPanel();
    }

    /** The browser the type makes, as a panel (the clip search types make theirs here too). */
    protected Panel getModelContext() {
        return createContainer();
    }

    protected FocusPanel createFocusPanel() {
        return (FocusPanel) newModel();
    }

    /** The dialog-style sub types make their panels here, from the most general type to the most special. */
    protected com.drarovan.ramona.core.Model newModel() {
        return (com.drarovan.ramona.core.Model) newScrollContainer();
    }

    protected ScrollContainer newScrollContainer() {
        return (ScrollContainer) newPill();
    }

    protected Pill newPill() {
        return (Pill) newDecoratedPanel();
    }

    protected DecoratedPanel newDecoratedPanel() {
        throw new UnsupportedOperationException(getName() + " makes no browsers of its own");
    }

    private IllegalArgumentException unknown(int id) {
        return new IllegalArgumentException(getName() + " has no field " + id);
    }

    public DeviceContext getModelField(ModelContext model, int fieldId) {
        return getWidgetField((Widget) model, fieldId);
    }

    protected void setModelField(ModelContext model, int fieldId, DeviceContext value) {
        setWidgetField((Widget) model, fieldId, value);
    }

    public DeviceContext getWidgetField(Widget widget, int fieldId) {
        return getCloneableField((Cloneable) widget, fieldId);
    }

    protected void setWidgetField(Widget widget, int fieldId, DeviceContext value) {
        setCloneableField((Cloneable) widget, fieldId, value);
    }

    public DeviceContext getCloneableField(Cloneable cloneable, int fieldId) {
        return getFocusPanelField((FocusPanel) cloneable, fieldId);
    }

    protected void setCloneableField(Cloneable cloneable, int fieldId, DeviceContext value) {
        setFocusPanelField((FocusPanel) cloneable, fieldId, value);
    }

    public DeviceContext getFocusPanelField(FocusPanel panel, int fieldId) {
        return getAbstractBrowserField((AbstractBrowser) panel, fieldId);
    }

    protected void setFocusPanelField(FocusPanel panel, int fieldId, DeviceContext value) {
        setAbstractBrowserField((AbstractBrowser) panel, fieldId, value);
    }

    public DeviceContext getAbstractBrowserField(AbstractBrowser browser, int fieldId) {
        throw unknown(fieldId);
    }

    protected void setAbstractBrowserField(AbstractBrowser browser, int fieldId, DeviceContext value) {
        throw unknown(fieldId);
    }

    public boolean getFlag(ModelContext node, int flagId) {
        return getFlag((Widget) node, flagId);
    }

    public void setFlag(ModelContext node, int flagId, boolean value) {
        setFlag((Widget) node, flagId, value);
    }

    public void setFlagInternal(ModelContext node, int flagId, boolean value) {
        setFlagInternal((Widget) node, flagId, value);
    }

    protected void setFlagField(ModelContext node, int flagId, boolean value) {
        setFlagField((Widget) node, flagId, value);
    }

    public void addFlagListener(ModelContext node, int flagId, Listener2 listener) {
        addFlagListener((Widget) node, flagId, listener);
    }

    public void removeFlagListener(ModelContext node, int flagId, Listener2 listener) {
        removeFlagListener((Widget) node, flagId, listener);
    }

    public boolean getFlag(Widget node, int flagId) {
        return getFlag((BaseNode) node, flagId);
    }

    public void setFlag(Widget node, int flagId, boolean value) {
        setFlag((BaseNode) node, flagId, value);
    }

    public void setFlagInternal(Widget node, int flagId, boolean value) {
        setFlagInternal((BaseNode) node, flagId, value);
    }

    protected void setFlagField(Widget node, int flagId, boolean value) {
        setFlagField((BaseNode) node, flagId, value);
    }

    public void addFlagListener(Widget node, int flagId, Listener2 listener) {
        addFlagListener((BaseNode) node, flagId, listener);
    }

    public void removeFlagListener(Widget node, int flagId, Listener2 listener) {
        removeFlagListener((BaseNode) node, flagId, listener);
    }

    public boolean getFlag(BaseNode node, int flagId) {
        return getFlag((Panel) node, flagId);
    }

    public void setFlag(BaseNode node, int flagId, boolean value) {
        setFlag((Panel) node, flagId, value);
    }

    public void setFlagInternal(BaseNode node, int flagId, boolean value) {
        setFlagInternal((Panel) node, flagId, value);
    }

    protected void setFlagField(BaseNode node, int flagId, boolean value) {
        setFlagField((Panel) node, flagId, value);
    }

    public void addFlagListener(BaseNode node, int flagId, Listener2 listener) {
        addFlagListener((Panel) node, flagId, listener);
    }

    public void removeFlagListener(BaseNode node, int flagId, Listener2 listener) {
        removeFlagListener((Panel) node, flagId, listener);
    }

    public boolean getFlag(Panel node, int flagId) {
        return getFlag((FocusPanel) node, flagId);
    }

    public void setFlag(Panel node, int flagId, boolean value) {
        setFlag((FocusPanel) node, flagId, value);
    }

    public void setFlagInternal(Panel node, int flagId, boolean value) {
        setFlagInternal((FocusPanel) node, flagId, value);
    }

    protected void setFlagField(Panel node, int flagId, boolean value) {
        setFlagField((FocusPanel) node, flagId, value);
    }

    public void addFlagListener(Panel node, int flagId, Listener2 listener) {
        addFlagListener((FocusPanel) node, flagId, listener);
    }

    public void removeFlagListener(Panel node, int flagId, Listener2 listener) {
        removeFlagListener((FocusPanel) node, flagId, listener);
    }

    public boolean getFlag(FocusPanel node, int flagId) {
        throw unknown(flagId);
    }

    public void setFlag(FocusPanel node, int flagId, boolean value) {
        throw unknown(flagId);
    }

    public void setFlagInternal(FocusPanel node, int flagId, boolean value) {
        throw unknown(flagId);
    }

    protected void setFlagField(FocusPanel node, int flagId, boolean value) {
        throw unknown(flagId);
    }

    public void addFlagListener(FocusPanel node, int flagId, Listener2 listener) {
        throw unknown(flagId);
    }

    public void removeFlagListener(FocusPanel node, int flagId, Listener2 listener) {
        throw unknown(flagId);
    }
}
