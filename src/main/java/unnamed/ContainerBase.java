/*
 * Abstract panel base that holds a ready flag and a scale provider and funnels its many typed
 * hooks into two methods: every clone-style method returns createWidgetBase() and every
 * get...Type() method returns createPopup(). Since createPopup() here only throws
 * IllegalStateException, those type getters fail unless a subclass overrides it. Set-up is meant
 * to run initBase() and then setFlag(true) before isReady() reports true, as
 * WidgetBase.setupWidget() does.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

public abstract class ContainerBase extends Panel implements ContainerHost
{
    protected ContainerBase()
    {
    }

    /**
     * Empty and final, so subclasses cannot hook in here; WidgetBase.setupWidget() calls it
     * between clearing and setting the ready flag.
     */
    protected final void setupDefaults()
    {

    }

    // The set-up state of the container and the scale its content is drawn at.
    private boolean ready;
    /**
     * Stays null until setScaleProvider() is called; WidgetBase installs an EightyPercentScale
     * during its set-up.
     */
    private ScaleProvider scaleProvider;

    /** Starts setting the container up: it is not ready until {@link #setFlag(boolean)} says so. */
    protected void initBase()
    {
        ready = false;
    }

    /** Marks the container as set up (or not). */
    protected void setFlag(final boolean ready)
    {
        this.ready = ready;
    }

    public boolean isReady()
    {
        return ready;
    }

    public ScaleProvider getScaleProvider()
    {
        return scaleProvider;
    }

    public void setScaleProvider(final ScaleProvider scaleProvider)
    {
        this.scaleProvider = scaleProvider;
    }

    /**
     * The one object returned by every clone-style override below, so it must be a WidgetBase,
     * which fits each of their return types.
     */
    public abstract WidgetBase createWidgetBase();

    public PopupBrowserDialogWidget createPopup()
    {
        // Fails unless overridden, and every type getter below goes through here.
        throw new IllegalStateException();
    }

    @Override
    public void validate() throws InvariantFailedException
    {
        super.validate();
    }

    // Typed variants of createPopup() and createWidgetBase() for each supertype.
    @Override
    public ModelObjectType getModelObjectType()
    {
        return createPopup();
    }

    @Override
    public com.drarovan.ramona.core.ModelObject cloneModelObject()
    {
        return createWidgetBase();
    }

    @Override
    public DialogWidgetBase getDialogWidgetType()
    {
        return createPopup();
    }

    @Override
    public Panel clonePanel()
    {
        return createWidgetBase();
    }

    @Override
    public PopupFrameType getPopupFrameType()
    {
        return createPopup();
    }

    @Override
    public PopupFrame clonePopupFrame()
    {
        return createWidgetBase();
    }

    @Override
    public DecoratedPanelType getDecoratedPanelType()
    {
        return createPopup();
    }

    @Override
    public DecoratedPanel cloneDecoratedPanel()
    {
        return createWidgetBase();
    }

    @Override
    public PillType getPillType()
    {
        return createPopup();
    }

    @Override
    public Pill clonePill()
    {
        return createWidgetBase();
    }

    @Override
    public ScrollContainerType getScrollContainerType()
    {
        return createPopup();
    }

    @Override
    public ScrollContainer cloneScrollContainer()
    {
        return createWidgetBase();
    }

    @Override
    public ContainerWidgetType getContainerWidgetType()
    {
        return createPopup();
    }

    @Override
    public ContainerWidget cloneContainerWidget()
    {
        return createWidgetBase();
    }

    @Override
    public WidgetType getWidgetType()
    {
        return createPopup();
    }

    @Override
    public Widget cloneWidget()
    {
        return createWidgetBase();
    }

    @Override
    public WidgetGroupType getWidgetGroupType()
    {
        return createPopup();
    }

    @Override
    public WidgetGroup cloneWidgetGroup()
    {
        return createWidgetBase();
    }

    @Override
    public com.drarovan.ramona.core.Model cloneModel()
    {
        return createWidgetBase();
    }

    @Override
    public ModelType getModelType()
    {
        return createPopup();
    }

    /**
     * Returns a fresh widget from createWidgetBase() instead of calling super.clone().
     */
    @Override
    public Object clone()
    {
        return createWidgetBase();
    }
}
