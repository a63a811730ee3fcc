package unnamed;

import com.drarovan.base.io.FileLocation;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PluginPreferences;
import java.util.Locale;

public abstract class BrowserPanel extends BrowserPanelBase implements BrowserPanelApi {
   public static final BindingKey FOCUS_SEARCH_FIELD = new BindingKey("focus_browser_search_field", AbstractBrowser.BROWSER_CONTEXT, false);
   public static final ContextKey IN_BROWSER_SEARCH_FIELD = new ContextKey("in_browser_search_field");
   public static final ContextKey IN_SEARCH_BROWSER = new ContextKey("in_search_browser", AbstractBrowser.IN_BROWSER);
   public static final BindingKey SELECT_NEXT_SEARCH_RESULT;
   public static final BindingKey SELECT_PREV_SEARCH_RESULT;
   /** Steps to the next or previous item of a browser popup, and back out of it. */
   public static final BindingKey NEXT_ITEM = new BindingKey("browser_select_next_item", "stepper_arrow_down.svg", true);
   public static final BindingKey PREVIOUS_ITEM = new BindingKey("browser_select_previous_item", "stepper_arrow_up.svg", true);
   public static final BindingKey BACK = new BindingKey("browser_back", "action/back.svg", false);
   protected final ValueListener focusListener = event -> {
      this.handleFocusEvent((FocusEvent)event);
   };
   protected BrowserSession browserSession;
   protected boolean ownsSession;
   private boolean complete;

    protected BrowserPanel() {
    }

    protected final void initPanel(Document owner, ControlTarget target, BrowserSession session) {
        super.initBrowser(owner);
        this.initDocument(target);
        this.browserSession = session == null ? BrowserSession.create(target) : session;
        this.ownsSession = session == null;
        this.registerAction(FOCUS_SEARCH_FIELD, () -> {
            this.onSearchFocused();
        });
        this.registerAction(SELECT_NEXT_SEARCH_RESULT, this.document.selectNextResultAction());
        this.registerAction(SELECT_PREV_SEARCH_RESULT, this.document.selectPreviousResultAction());
        Widget content = this.createContent(owner, target);
        this.setContent(content);
        if(this.ownsSession) {
            this.setInitialFocus((FocusSelection)this.browserSession.getSearchField());
        }

    }

    /** Ends the making of the panel: its subclass has set up all its parts. */
    protected final void completeInit() {
        complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    protected PageStepperWidget createInsertAction() {
        PageStepperWidget widget = PageStepperWidget.create(this.document);
        Stepper stepper = widget.getStepper();
        stepper.getInsertButton().addListener(this.focusListener);
        stepper.getInsertButton().setTooltip("Insert " + FocusContext.translate("browser." + this.getCollectionKind().getName() + ".single_item").toLowerCase());
        assert Assertions.require(this.browserSession != null);

        return widget;
    }

    public abstract BrowserTabKind getCollectionKind();

    protected final BooleanValue sectionVisibility(Section section, boolean visible) {
        String key = this.sectionKey(section, "is_visible");
        return this.booleanSetting(key, visible);
    }

    protected final BooleanValue booleanSetting(String name, boolean defaultValue) {
        PreferenceStore store = this.getPreferences();
        String key = this.prefixedKey(name);
        return store.getBoolean(key, defaultValue);
    }

    protected final DoubleValue doubleSetting(String name, double defaultValue) {
        PreferenceStore store = this.getPreferences();
        String key = this.prefixedKey(name);
        return store.getDouble(key, defaultValue);
    }

    private PreferenceStore getPreferences() {
        return AppContext.get().getServices().getPluginPreferences().getStore();
    }

    private String sectionKey(Section section, String name) {
        return "section." + section.getId() + "." + name;
    }

    private String prefixedKey(String name) {
        return this.getKeyPrefix() + "." + this.getCollectionKind().getName() + "." + name;
    }

    protected abstract String getKeyPrefix();

    protected abstract Widget createContent(Document owner, ControlTarget target);

    public void onSearchFocused() {
        this.browserSession.getSearchField().focus();
    }

    @Override
    public void showSessionWidget() {
        this.createSessionWidget().show();
    }

    protected abstract PageStepperWidget createSessionWidget();

    protected void onItemChosen(Item item) {
        FileLocation location = item.getLocation();
        if(location != null) {
            this.insertLocation(location.toString());
        }

    }

    /**
     * The values the session widget type reads by id at the level of a library widget: the title, sort order and
     * column count that a filter section widget has ({@link AccordionFilterSectionWidgetType}). A browser panel is
     * no section: it has none of them.
     */
    public com.drarovan.ramona.core.DeviceContext getField7598() {
        return null;
    }

    public com.drarovan.ramona.core.DeviceContext getField7605() {
        return null;
    }

    public com.drarovan.ramona.core.DeviceContext getField7661() {
        return null;
    }

    /**
     * The values the type reads at the level of a focus panel, as the browser's focus stands: the widget that is
     * current in it, the widget that takes the focus when none is current (the search field of a browser that has
     * its own session), the widget its key bindings are bound from, the nested panel it hands the
     * focus on to, and the selected widget.
     */
    public com.drarovan.ramona.core.DeviceContext getField7716() {
        return (com.drarovan.ramona.core.DeviceContext) getCurrentWidget();
    }

    public com.drarovan.ramona.core.DeviceContext getField7717() {
        return (com.drarovan.ramona.core.DeviceContext) getDefaultFocus();
    }

    public com.drarovan.ramona.core.DeviceContext getField7718() {
        return (com.drarovan.ramona.core.DeviceContext) boundWidget;
    }

    public com.drarovan.ramona.core.DeviceContext getField7719() {
        return (com.drarovan.ramona.core.DeviceContext) delegate;
    }

    public com.drarovan.ramona.core.DeviceContext getField7722() {
        return (com.drarovan.ramona.core.DeviceContext) getSelection();
    }

    /** Inserts the file at the location into the document the browser is for: the program opens it there. */
    protected void insertLocation(String location) {
        final com.drarovan.flt.app.Application application = com.drarovan.flt.app.Application.getInstance();
        if (application != null) {
            application.open(new java.io.File(location));
        }
    }

    /** The panel that lists the entries of a section (the compact browser hears what is chosen in it). */
    protected SectionPanel createSectionPanel(SectionSource source) {
        return SectionPanel.create(source);
    }

    /** Whether the browser is a panel of its own (not a row of the insert popup). */
    protected boolean isStandalone() {
        return false;
    }

    /** Shows the widget while the setting of the binding is on, and follows its changes. */
    protected void bindVisibility(Panel target, VisibilityBinding binding) {
        final BooleanValue2 visibility = binding.getVisibility();
        target.setVisible(visibility.getBoolValue());
        if (visibility instanceof ObservableValueBase) {
            ((ObservableValueBase) visibility).addListener(event -> target.setVisible(visibility.getBoolValue()));
        }
    }

    @Override
    protected boolean isContextMenuEnabled() {
        return true;
    }

    @Override
    protected void populateMenu(FocusListener menu, WindowZone zone) {
        this.addCollectionItems(menu);
        menu.addSeparator();
        menu.addItem("Clear All Filters", () -> {
            this.getDocumentSession().clearFilters();
        });
        super.populateMenu(menu, zone);
        menu.addSeparator();
        PluginPreferences preferences = AppContext.get().getServices().getPluginPreferences();
        this.getCollectionKind().addMenuItems(this, menu);
        menu.addSeparator();
        menu.addToggle("Include Legacy Content", preferences.includeLegacyContent());

        if(AppContext.get().isDeveloperMode()) {
            String language = Locale.getDefault().getLanguage();
            if(language.equals(Locale.ENGLISH.getLanguage())) {
                menu.addItem("Add all tags and categories to localization files", this.document::addTagsToLocalization);
            }
        }

    }

    private void addCollectionItems(FocusListener menu) {
        if(this.showCreateCollectionItems()) {
            menu.addIconItem("browser/user_collection.svg", "Create New Collection...", null, () -> {
                CollectionDialogs.createCollection(this, this.getDocumentSession().getUserCollections());
            });
            menu.addIconItem("browser/smart_collection.svg", "Create New Smart Collection...", null, () -> {
                CollectionDialogs.createSmartCollection(this, this.getDocumentSession());
            });
        }

    }

    protected boolean showCreateCollectionItems() {
        return true;
    }

    protected Section getDefaultRoot() {
        return this.document.getRootSection();
    }

    protected final Widget getLayoutFor(Section section) {
        return (Widget)(section instanceof FileSection?this.createFileColumn((FileSection)section):this.createItemColumn((ItemSection)section));
    }

    protected FileColumn createFileColumn(FileSection section) {
        return FileColumn.create(section);
    }

    protected ItemColumn createItemColumn(ItemSection section) {
        return ItemColumn.create(section);
    }

    private void handleFocusEvent(FocusEvent event) {
        Object value = event.getValue();
        this.onItemChosen((Item) value);
    }

    static {
        SELECT_NEXT_SEARCH_RESULT = new BindingKey("select_next_search_result");
        SELECT_PREV_SEARCH_RESULT = new BindingKey("select_prev_search_result");
    }
}
