/*
 * Builds a popup browser from a PopupSource: one column browser per tab kind and target, gathered
 * as tabs in a main layout, with a header of stepping arrows and a collapse button, and a footer
 * that lists insert results. All building runs in bindSource, which is reached through create;
 * create then calls finishInit so getName reports the widget complete. The header, footer, bound
 * actions and callbacks read the stored source, its context and its host again later, so the
 * source is stored before anything else. The header arrows and the bound next and previous actions
 * step through the host, while onPrevious and onNext go to the source.
 */
package unnamed;

import com.drarovan.base.geom.Alignment;
import com.drarovan.ramona.core.InvariantFailedException;

import java.util.List;

public class InsertPopupBrowser extends BrowserWidgetBase implements InsertHost, PopupCallbacks
{
    public static final BindingKey SHOW_POPUP_ACTION;
    private MainLayout mainLayout;
    private GridLayout gridLayout;
    private PopupSource source;
    /**
     * One column browser per tab, in the same order as the context's tab kinds and the host's
     * targets.
     */
    private AbstractColumnBrowser[] rowEditors;
    private final LinearLayout contentRoot;
    /**
     * Shared by every column browser; any event it receives calls onPrevious, which selects the
     * previous entry of the source.
     */
    private final Listener2 refreshListener;
    private RowsModel rowsModel;

    static
    {
        SHOW_POPUP_ACTION = new BindingKey("show_insert_popup_browser", "action/open.svg", false);
    }

    public static InsertPopupBrowser create(final PopupSource popupSource)
    {
        final InsertPopupBrowser browser = new InsertPopupBrowser();
        browser.bindSource(popupSource);
        browser.finishInit();
        assert Assertions.isTrue(browser.getName());
        return browser;
    }

    protected InsertPopupBrowser()
    {
        contentRoot = LinearLayout.createDefault();
        refreshListener = (o -> onPrevious());
    }

    protected final void bindSource(final PopupSource popupSource)
    {
        assert Assertions.isTrue(popupSource != null);
        // Stored first because setContent, called further down, runs addChildren, which reads the
        // source's host and context.
        source = popupSource;
        final PopupContext context = popupSource.getContext();
        final ParameterHost host = popupSource.getHost();
        context.attach(this);
        super.setupWidget();
        setupHeader();
        // Closable is turned off, so the base header gets the icon but no close button; the CLOSE
        // action bound below stays reachable through runAction.
        setHeaderIcon("hotswap.svg");
        setAccent(context.getAccentColor());
        setClosable(false);
        final BrowserTabKind[] tabKinds = context.getTabKinds();
        // The loop below indexes tabKinds and rowEditors by target position, so the host must
        // yield exactly as many targets as there are tab kinds, in matching order.
        assert Assertions.isTrue(tabKinds.length == host.size());
        rowEditors = new AbstractColumnBrowser[tabKinds.length];
        final com.drarovan.flt.document.core.iface.Document document = context.getDocument();
        rowsModel = RowsModel.create(host);
        contentRoot.setChildAlignment(0.5f);
        contentRoot.setGap(3L);
        contentRoot.add(rowsModel);
        rowsModel.getLayout().setAccentColor(context.getAccentColor());
        // The main layout must exist before the loop, because createItemRow reads its model for
        // the tab header's style.
        this.mainLayout = MainLayout.createDefault();
        this.gridLayout = GridLayout.createDefault();
        this.mainLayout.setSizeProvider((SizeProvider) this.gridLayout);
        this.mainLayout.setOrientation(this.getFieldSet().getOrientation());
        this.mainLayout.setSpacing(0);
        this.mainLayout.setReversed(true);
        contentRoot.setGap(3L);
        contentRoot.add(this.gridLayout);
        int index = 0;
        // For each target: make its panel from the tab kind, hook the shared refresh listener,
        // store the panel, then add a tab whose header is the item row and whose body is the
        // context's column around the panel.
        for (final ControlTarget target : (List<ControlTarget>) host.getTargets())
        {
            final BrowserTabKind tabKind = tabKinds[index];
            final AbstractColumnBrowser columnBrowser = tabKind.createPanel(document, target, rowsModel);
            columnBrowser.addListener(refreshListener);
            rowEditors[index] = columnBrowser;
            final Widget tabHeader = this.createItemRow(tabKind, target);
            final Widget column = context.createColumn(tabKind, columnBrowser);
            this.mainLayout.addTab(tabHeader, column);
            ++index;
        }
        // build is called only after all tabs are added; its result is bound to follow the host's
        // content.
        this.bind(this.mainLayout.build(), host.getContent());
        // Next and previous call the host's stepping methods directly, unlike onNext and
        // onPrevious, which go to the source.
        this.bindAction(BrowserPanel.NEXT_ITEM, this.source.getHost()::getNext);
        this.bindAction(BrowserPanel.PREVIOUS_ITEM, this.source.getHost()::getPrevious);
        this.bindAction(BrowserActions.CLOSE, this::onCloseClicked);
        this.bindAction(BrowserPanel.BACK, this::onBackClicked);
        final ButtonRow buttonRow = ButtonRow.create(this.mainLayout, com.drarovan.base.geom.Side.BOTTOM);
        // This button follows the same BooleanSetting as the header's collapse button and
        // getSettings.
        this.bind(buttonRow.getButton(), this.source.getNext());
        final LinearLayout root = LinearLayout.createVertical(2);
        final Widget footer = this.createFooter();
        footer.setHeight(new FooterSpacing(46L));
        root.add(buttonRow);
        // The footer's overlay is bound only when the context allows inserting.
        if (context.canInsert())
        {
            this.bind(footer.getOverlay(), new InsertSlot(this.source.getNext()));
        }
        root.add(footer);
        // The base class wraps root in a PopupDialog beneath a new header filled by addChildren,
        // which is the dialog getParentPopup later searches for.
        this.setContent((Widget) root);
        this.setFocusable(true);
        this.setScrollable(true);
        this.setVisibleOverlay(false);
        this.setFlag(true);
        final PopupContext popupContext = this.source.getContext();
        final int sortColumn = popupContext.getSortColumn();
        final int sortOrder = popupContext.getSortOrder();
        this.setWidth(new SortItem(sortColumn));
        this.setHeight(new SortItem(sortOrder, new SortDelay(300L)));
        // Runs after all four bindAction calls, so every action exists when the shortcuts are
        // registered.
        BrowserShortcuts.register(this);
    }

    @Override
    public PathModel getBreadcrumbPath()
    {
        return this.source.getPath();
    }

    public void onCloseClicked()
    {
        // Closing goes through the PopupDialog that setContent wrapped around the content.
        this.getParentPopup().close();
    }

    public void onBackClicked()
    {
        rowsModel.navigateBack();
    }

    public PopupDialog getParentPopup()
    {
        return (PopupDialog) WidgetLayoutUtils.findFirstDescendant(this, PopupDialog.class);
    }

    @Override
    public Widget getContentRoot()
    {
        // In compact mode no content root is offered and callers get null; otherwise it is the
        // rows model's layout.
        if (com.drarovan.flt.app.AppContext.getInstance().getPreferences().getBrowserPreferences().isCompactMode())
        {
            return null;
        }
        return rowsModel.getLayout();
    }

    /**
     * Makes a tab header: a pill holding the tab kind's key and icon, and beside it a count pill
     * pinned to the top right that shows the target's value and has its overlay bound to the
     * target's label and subtitle. Text and icon colors all come from the main layout's model
     * style.
     */
    private Widget createItemRow(final BrowserTabKind tabKind, final ControlTarget target)
    {
        final String key = tabKind.getKey();
        final String iconPath = tabKind.getIconPath();
        final DeviceContext model = this.mainLayout.getModel();
        final SearchItem item = SearchItem.create(key, iconPath);
        item.setWidth(PaddingStyle.create());
        final Style style = model.getStyle();
        item.setIconColor((Color) style);
        item.setTextColor((Color) style);
        item.setIconGap(3);
        final Label label = Label.create(target.getValueSource());
        label.setTextColor((Color) style);
        label.setFont(this.getFieldSet().getFonts().getSmallFont());
        label.setAlignmentX(0.5f);
        final Pill pill = Pill.create(label, 3, 3, -1, -1);
        pill.setRounded(true);
        pill.setWidth(new PillSpacing(17L));
        pill.setBackgroundColor(this.getColors().getPillBackground());
        pill.setBorder(this.getPillTheme().get("Pill").getColor());
        final Pill countPill = Pill.wrap(pill, 3);
        this.bind(countPill.getOverlay(), new CountLabel(target.getLabel(), target.getSubtitle()));
        countPill.setAlignmentY(0.0f);
        countPill.setAlignmentX(1.0f);
        final Pill itemPill = Pill.create(item, 10, 16, 9, 9);
        itemPill.setAlignmentX(0.5f);
        itemPill.setAlignmentY(0.5f);
        final Row row = Row.create();
        row.add(itemPill);
        row.add(countPill);
        row.setAlignmentX(0.5f);
        row.setAlignmentY(0.5f);
        return row;
    }

    @Override
    protected void addChildren(final LinearLayout header)
    {
        // The base adds the header icon and, since closable is false here, no close button; the
        // collapse button, the two arrows and the context's own items follow in that order.
        super.addChildren(header);
        ParameterHost host = this.source.getHost();
        Folder collapseButton = Folder.create();
        collapseButton.setButtonStyle(this.getFieldSet().getButtonStyles().get("Rounded fold right/up"));
        collapseButton.setWidth(this.getAccent());
        collapseButton.setHeight(this.getAccent());
        collapseButton.setAlignmentY(0.5f);
        collapseButton.setTooltip(Localization.text("browser.collapse.tooltip"));
        this.bind(collapseButton.getButton(), this.source.getNext());
        header.add(collapseButton);
        ArrowRow arrows = ArrowRow.create();
        Arrow previousButton = Arrow.create();
        previousButton.setIconPath("stepper_arrow_up.svg");
        // One width instance is shared by both arrows so they keep equal width; their height
        // follows the accent.
        FooterSpacing arrowWidth = new FooterSpacing(41L);
        previousButton.setWidth(arrowWidth);
        previousButton.setHeight(this.getAccent());
        previousButton.setAlignmentY(0.5f);
        previousButton.setAction(host::getPrevious);
        previousButton.setTooltip(Localization.text("browser.select_previous_item.tooltip"));
        arrows.add(previousButton);
        Arrow nextButton = Arrow.create();
        nextButton.setIconPath("stepper_arrow_down.svg");
        nextButton.setWidth(arrowWidth);
        nextButton.setHeight(this.getAccent());
        nextButton.setAlignmentY(0.5f);
        nextButton.setAction(host::getNext);
        nextButton.setTooltip(Localization.text("browser.select_next_item.tooltip"));
        arrows.add(nextButton);
        header.add(arrows);
        // Runs last so the context's items sit after the arrows.
        this.source.getContext().addHeaderItems(this, header);
    }

    /**
     * Builds the footer: a rounded, borderless pill whose list shows one card per insert result
     * from createDeviceRow, falling back to the host's title when the list is empty.
     */
    protected Widget createFooter()
    {
        ParameterHost host = this.source.getHost();
        Pill footer = Pill.createDefault();
        footer.setSpacingX(3);
        footer.setSpacingY(3);
        footer.setSpacingZ(3);
        footer.setSpacingW(3);
        footer.setRounded(true);
        footer.setBorderless(true);
        footer.setBackgroundColor(this.getColors().getFooterBackground());
        LinearLayout resultsRow = LinearLayout.createDefault();
        resultsRow.setAlignmentX(0.5f);
        resultsRow.setAlignmentY(0.5f);
        resultsRow.setChildAlignment(0.5f);
        ListView results = ListView.create();
        results.setAlignmentY(0.5f);
        results.setItemFactory(item -> {
            return createDeviceRow((InsertResult) item);
        });
        final Label title = Label.create(host.getTitle());
        title.setAlignmentX(0.5f);
        title.setAlignmentY(0.5f);
        results.setEmptyView(ScrollContainer.create(title,
                true, true));
        // The list's rows follow the host's kinds.
        this.bind(results.getRow(), host.getKinds());
        results.setHeight(new PillSpacing(48L));
        resultsRow.add(results);
        LinearLayout content = LinearLayout.vertical(3, new Widget[]
                { resultsRow });
        footer.setChild(content);
        PathModel path = this.source.getPath();
        // A breadcrumb is added only when the source has a path; its overlay then follows the
        // source's path visibility.
        if (path != null)
        {
            Breadcrumb breadcrumb = Breadcrumb.create(path, true);
            breadcrumb.setWidth(Spacing.create());
            this.bind(breadcrumb.getOverlay(), this.source.isPathVisible());
            content.add(breadcrumb);
        }
        return footer;
    }

    /**
     * Builds one result card in rows: title (icon, bold name, description) beside location and
     * folders, then the filter pin with category and creator badges beside tags, and the details
     * last. Each optional part has its overlay bound to the result's matching has or visible flag,
     * so it follows that flag instead of being added or left out.
     */
    protected Widget createDeviceRow(final InsertResult result)
    {
        LinearLayout titleRow = LinearLayout.createDefault();
        titleRow.setChildAlignment(0.5f);
        titleRow.setAlignmentY(0.5f);
        titleRow.setFillAvailable(3);
        DeviceIcon deviceIcon = DeviceIcon.createDefault();
        this.bind(deviceIcon.iconProperty(), (ValueSource) result.getDeviceIcon());
        titleRow.add(deviceIcon);
        titleRow.setGap(3L);
        Chip nameLabel = Chip.createWithText(result.getName());
        nameLabel.setWidth(FillWidth.create());
        nameLabel.setAlignment(Alignment.RIGHT);
        nameLabel.setFont(this.getFieldSet().getFonts().getBoldFont());
        titleRow.add(nameLabel);
        Chip descriptionLabel = Chip.createWithText(result.getDescription());
        descriptionLabel.setWidth(FillWidth.create());
        descriptionLabel.setAlignment(Alignment.RIGHT);
        descriptionLabel.setTextColor(this.getColors().getSecondaryTextColor());
        titleRow.setGap(7L);
        titleRow.add(descriptionLabel);
        titleRow.endRow();
        LinearLayout filterRow = LinearLayout.createDefault();
        filterRow.setChildAlignment(0.5f);
        this.bind(filterRow.getOverlay(), result.isFilterRowVisible());
        Folder pinButton = Folder.create();
        pinButton.setWidth(PaddingStyle.create());
        pinButton.setIconPath("pin_device.svg");
        pinButton.setTooltipText("Filter by this device");
        this.bind(pinButton.getButton(), result.getFilterByDevice());
        pinButton.setButtonStyle(this.getFieldSet().getButtonStyles().get("Borderless"));
        this.bind(pinButton.stateProperty(), (ValueSource) result.getPinState());
        filterRow.add(pinButton);
        Badge categoryBadge = Badge.create(result.getCategory(), "browser/category.svg");
        categoryBadge.setWidth(FillWidth.create());
        this.bind(categoryBadge.getOverlay(), result.hasCategory());
        Badge creatorBadge = Badge.create(result.getCreator(), "browser/creator.svg");
        creatorBadge.setWidth(FillWidth.create());
        this.bind(creatorBadge.getOverlay(), result.hasCreator());
        com.drarovan.flt.document.core.iface.Document document = this.source.getActiveContext().getDocument();
        assert Assertions.isTrue(document != null);
        LinearLayout locationRow = LinearLayout.createDefault();
        locationRow.setChildAlignment(0.5f);
        locationRow.setAlignmentY(0.5f);
        locationRow.setFillAvailable(3);
        DeviceIcon locationIcon = DeviceIcon.createDefault();
        this.bind(locationIcon.iconProperty(), (ValueSource) result.getLocationIcon());
        this.bind(locationIcon.tooltipProperty(), result.getLocationTooltip());
        locationRow.add(locationIcon);
        locationRow.setGap(3L);
        Widget folderList = createActionsRow(result);
        folderList.setAlignmentY(0.5f);
        locationRow.add(folderList);
        locationRow.endRow();
        // Unlike the bound parts, this row's shown state is fixed once, from isSelectable, when
        // the card is built.
        locationRow.setShown(this.isSelectable(result));
        LinearLayout tagRow = LinearLayout.createDefault();
        tagRow.setAlignmentX(0.0f);
        tagRow.setAlignmentY(0.5f);
        tagRow.setChildAlignment(0.5f);
        DeviceIcon tagIcon = DeviceIcon.create("browser/tag.svg");
        tagIcon.setIconColor(this.getColors().getTagColor());
        this.bind(tagIcon.getOverlay(), result.hasTags());
        tagRow.add(tagIcon);
        TagBadge tags = TagBadge.create(result.getTags());
        this.bind(tags.getOverlay(), result.hasTags());
        tagRow.add(tags);
        tagRow.endRow();
        LinearLayout infoRow = LinearLayout.createHorizontal(20);
        infoRow.setChildAlignment(0.5f);
        infoRow.add(filterRow);
        infoRow.add(categoryBadge);
        infoRow.add(creatorBadge);
        infoRow.endRow();
        LinearLayout content = LinearLayout.vertical(3, new Widget[]
                { LinearLayout.horizontal(3, new Widget[]
                { titleRow, locationRow }), LinearLayout.horizontal(3, new Widget[]
                { infoRow, tagRow }) });
        content.add(this.createDetailRow(result));
        final Pill pill = Pill.create(content, 3, 3, 0, 0);
        pill.setRounded(true);
        pill.setBorderless(true);
        return pill;
    }

    protected boolean isSelectable(final InsertResult result)
    {
        // A null result counts as selectable; otherwise a result is selectable unless its value is
        // a ValueSource2, so a card for such a value hides its location row.
        return result == null || !(result.getValue() instanceof ValueSource2);
    }

    /**
     * A vertically scrolling list of the result's folders, each row made by ActionsHandler; with
     * no folders it shows the result's location text instead.
     */
    private Widget createActionsRow(final InsertResult result)
    {
        final ListView folders = ListView.create();
        folders.setItemFactory(new ActionsHandler(this));
        folders.setEmptyView(Chip.create(result.getLocationText(), Alignment.LEFT, 20));
        this.bind(folders.getSelection(), result.getFolders());
        final ScrollPane scrollPane = ScrollPane.create(folders);
        scrollPane.setHorizontalScroll(false);
        scrollPane.setVerticalScroll(true);
        return scrollPane;
    }

    private Widget createBreadcrumb(final BreadcrumbModel model)
    {
        assert Assertions.isTrue(model != null);
        final LinearLayout row = LinearLayout.createDefault();
        row.setFillAvailable(4);
        row.setGrow(true);
        row.setChildAlignment(0.5f);
        // Puts an arrow label between neighbouring folder buttons but not after the last one: for
        // three folders the row is button, arrow, button, arrow, button. An empty model yields an
        // empty row.
        for (int i = 0; i < model.size(); ++i)
        {
            row.add(this.createFolderRow(model.get(i)));
            if (i < model.size() - 1)
            {
                row.add(Label.createText("\u2192"));
            }
        }
        return row;
    }

    /**
     * The list inside is forced visible here, while the overlay bound to hasDetails follows
     * whether the result has details.
     */
    protected Widget createDetailRow(final InsertResult result)
    {
        final DetailList details = DetailList.create(new DetailSource(result.getDetails()));
        details.getList().setVisible(true);
        this.bind(details.getOverlay(), result.hasDetails());
        details.setHeight(new DetailSpacing(61L));
        return details;
    }

    /**
     * A labeled, borderless button per folder, whose button follows the folder's target.
     */
    private Widget createFolderRow(final FolderModel folder)
    {
        final Folder button = Folder.createLabeled(folder.getName());
        button.setWidth(PaddingStyle.create());
        button.setButtonStyle(this.getFieldSet().getButtonStyles().get("Borderless"));
        this.bind(button.getButton(), folder.getTarget());
        button.setTooltipText("Filter by this folder");
        return button;
    }

    @Override
    public void onPrevious()
    {
        // Also reached from every column browser through refreshListener.
        source.selectPrevious();
    }

    @Override
    public void onNext()
    {
        source.selectNext();
    }

    @Override
    public Theme getTheme()
    {
        return com.drarovan.flt.widget.theme.ThemeManager.get().getBrowserTheme().getStyle();
    }

    @Override
    public Widget getTransport()
    {
        return contentRoot;
    }

    @Override
    public GridLayout getGridLayout()
    {
        return gridLayout;
    }

    @Override
    public BooleanSetting getSettings()
    {
        // The same BooleanSetting that the collapse button and the button row's button are bound
        // to.
        return source.getNext();
    }

    @Override
    public Accent getAccent()
    {
        return super.getAccent();
    }

    @Override
    public void validate() throws InvariantFailedException
    {
        super.validate();
        // Checks the base widget first, then the source.
        source.validate();
    }

    @Override
    protected boolean isAnimated()
    {
        // The base answers false; this browser shows changes of its size over time.
        return true;
    }

    @Override
    protected void layoutChildren(final FocusListener ql, final WindowZone duf)
    {
        // The base adds every bound action to the menu first; focus handling for the host comes
        // after.
        super.layoutChildren(ql, duf);
        BrowserShortcuts.handleFocus(source.getHost(), ql);
    }
}
