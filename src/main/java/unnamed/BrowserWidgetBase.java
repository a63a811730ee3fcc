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

    // The popup's header (icon, accent, close button), its actions with their keys and its state.
    private String headerIcon;
    private Accent accent = new Accent(null);
    private boolean closable = true;
    private boolean focusable;
    private boolean scrollable;
    private boolean visibleOverlay = true;
    private boolean complete;
    private final java.util.Map<BindingKey, Runnable> actions = new java.util.LinkedHashMap<>();
    private final java.util.Map<String, BindingKey> keys = new java.util.HashMap<>();

    /** Ends the making of the widget: all its parts are set up. */
    protected final void finishInit()
    {
        complete = true;
    }

    /** Whether the widget is made completely (what the factories assert). */
    public boolean getName()
    {
        return complete;
    }

    public String getHeaderIcon()
    {
        return headerIcon;
    }

    protected void setHeaderIcon(final String headerIcon)
    {
        this.headerIcon = headerIcon;
    }

    /** The header's look: its buttons' size and accent color. */
    public Accent getAccent()
    {
        return accent;
    }

    protected void setAccent(final Color color)
    {
        accent = new Accent(color);
    }

    public boolean isClosable()
    {
        return closable;
    }

    protected void setClosable(final boolean closable)
    {
        this.closable = closable;
    }

    @Override
    public boolean isFocusable()
    {
        return focusable;
    }

    protected void setFocusable(final boolean focusable)
    {
        this.focusable = focusable;
    }

    public boolean isScrollable()
    {
        return scrollable;
    }

    protected void setScrollable(final boolean scrollable)
    {
        this.scrollable = scrollable;
    }

    /** Whether the window behind the popup is dimmed while it is open. */
    public boolean isVisibleOverlay()
    {
        return visibleOverlay;
    }

    protected void setVisibleOverlay(final boolean visibleOverlay)
    {
        this.visibleOverlay = visibleOverlay;
    }

    protected FieldSet getFieldSet()
    {
        return new FieldSet();
    }

    protected PopupColors getColors()
    {
        return new PopupColors();
    }

    /** The styles of the pills, by name. */
    protected PopupColors getPillTheme()
    {
        return new PopupColors();
    }

    /** Binds the property of a part to the value: the part shows it and follows it. */
    protected void bind(final com.drarovan.ramona.core.Property property, final ValueSource value)
    {
        property.bindTo(value);
    }

    /** Binds the action to run for the key (a button, a key, a menu entry). */
    protected void bindAction(final BindingKey key, final Runnable action)
    {
        assert Assertions.check(key != null && action != null);
        actions.put(key, action);
    }

    public boolean hasAction(final BindingKey key)
    {
        return actions.containsKey(key);
    }

    /** Runs the action of the key; false when the widget has none for it. */
    public boolean runAction(final BindingKey key)
    {
        final Runnable action = actions.get(key);
        if (action == null)
        {
            return false;
        }
        action.run();
        return true;
    }

    /** Lets the key (as named by {@link BrowserShortcuts}) run the action. */
    public void bindKey(final String keyName, final BindingKey action)
    {
        keys.put(keyName, action);
    }

    /** Runs the action of the key pressed; false when the key has none. */
    public boolean keyPressed(final String keyName)
    {
        final BindingKey action = keys.get(keyName);
        return action != null && runAction(action);
    }

    /** Sets the content: the popup's frame, its header (made by {@link #addChildren}) above the content. */
    @Override
    public void setContent(final Widget content)
    {
        final LinearLayout header = LinearLayout.createHorizontal();
        addChildren(header);
        super.setContent(PopupDialog.create(header, content));
    }

    /** Adds the parts of the header: the header's icon, then a close button where the popup can be closed. */
    protected void addChildren(final LinearLayout header)
    {
        if (headerIcon != null)
        {
            header.add(DeviceIcon.create(headerIcon));
        }
        if (closable)
        {
            final Arrow close = Arrow.create();
            close.setIconPath("close.svg");
            close.setAction(() -> runAction(BrowserActions.CLOSE));
            header.add(close);
        }
    }

    /** Whether a change of the popup's size is shown over time. */
    protected boolean isAnimated()
    {
        return false;
    }

    /** Adds the popup's actions to its context menu. */
    protected void layoutChildren(final FocusListener menu, final WindowZone zone)
    {
        for (final BindingKey key : actions.keySet())
        {
            menu.addAction(this, key);
        }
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
