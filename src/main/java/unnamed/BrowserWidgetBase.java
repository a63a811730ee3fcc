package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

public abstract class BrowserWidgetBase extends WidgetBase implements BrowserHost
{
    protected BrowserWidgetBase()
    {
    }

    protected final void setupHeader()
    {
    }

    public InsertPopupBrowser createBrowser()
    {
        return (InsertPopupBrowser) new com.drarovan.ramona.core.Cloner().cloneObject((InsertPopupBrowser) this);
    }

    public InsertDialogWidget getDialogWidget()
    {
        return InsertDialogWidget.INSERT_INSTANCE;
    }

    @Override
    public void validate() throws InvariantFailedException
    {
        super.validate();
    }

    // Typed variants of getDialogWidget() and createBrowser() for each supertype.
    @Override
    public ModelObjectType getModelObjectType()
    {
        return getDialogWidget();
    }

    @Override
    public com.drarovan.ramona.core.ModelObject cloneModelObject()
    {
        return createBrowser();
    }

    @Override
    public PopupBrowserDialogWidget createPopup()
    {
        return getDialogWidget();
    }

    @Override
    public WidgetBase createWidgetBase()
    {
        return createBrowser();
    }

    @Override
    public DialogWidgetBase getDialogWidgetType()
    {
        return getDialogWidget();
    }

    @Override
    public Panel clonePanel()
    {
        return createBrowser();
    }

    @Override
    public PopupFrameType getPopupFrameType()
    {
        return getDialogWidget();
    }

    @Override
    public PopupFrame clonePopupFrame()
    {
        return createBrowser();
    }

    @Override
    public DecoratedPanelType getDecoratedPanelType()
    {
        return getDialogWidget();
    }

    @Override
    public DecoratedPanel cloneDecoratedPanel()
    {
        return createBrowser();
    }

    @Override
    public PillType getPillType()
    {
        return getDialogWidget();
    }

    @Override
    public Pill clonePill()
    {
        return createBrowser();
    }

    @Override
    public ScrollContainerType getScrollContainerType()
    {
        return getDialogWidget();
    }

    @Override
    public ScrollContainer cloneScrollContainer()
    {
        return createBrowser();
    }

    @Override
    public ContainerWidgetType getContainerWidgetType()
    {
        return getDialogWidget();
    }

    @Override
    public ContainerWidget cloneContainerWidget()
    {
        return createBrowser();
    }

    @Override
    public WidgetType getWidgetType()
    {
        return getDialogWidget();
    }

    @Override
    public Widget cloneWidget()
    {
        return createBrowser();
    }

    @Override
    public WidgetGroupType getWidgetGroupType()
    {
        return getDialogWidget();
    }

    @Override
    public WidgetGroup cloneWidgetGroup()
    {
        return createBrowser();
    }

    @Override
    public com.drarovan.ramona.core.Model cloneModel()
    {
        return createBrowser();
    }

    @Override
    public ModelType getModelType()
    {
        return getDialogWidget();
    }

    @Override
    public Object clone()
    {
        return createBrowser();
    }
}
