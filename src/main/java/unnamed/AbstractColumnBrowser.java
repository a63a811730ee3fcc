/*
 * Builds a filter browser whose columns come from the document session and lays them out in one of
 * two ways, chosen by the application's expanded mode. buildSections fills the column list first,
 * and both layouts are then built from that list. The compact layout lets the user pick one column
 * from a selectable icon strip beside a stepper. The collapsed layout places every column side by
 * side in a row, chained for focus, before a second stepper. setExpanded and applyExpanded swap
 * the collapsed layout in and out at run time. Boolean flags are read, written and listened to by
 * numeric id through a shared BrowserFlags holder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.geom.Alignment;
import com.drarovan.base.geom.Orientation;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.iface.Document;

public abstract class AbstractColumnBrowser extends ExpandableWidget implements BrowserSource {
	private Widget content;
	/**
	 * Holds the collapsed and compact layouts in expanded mode; left empty in the other mode.
	 */
	private LayoutState layoutState = LayoutState.empty();

	private Widget expandedLayout;
	private Widget collapsedLayout;
	/**
	 * The icon strip that picks which column the compact layout shows; removeColumn also drives it
	 * by index.
	 */
	private final SelectionState selection = SelectionState.create();
	/**
	 * Order matters: it is the order of the collapsed row, of the focus chain, and of the indices
	 * used by removeColumn.
	 */
	private final List<BrowserColumn> columns = new ArrayList<>();
	/**
	 * Stepper of the compact layout; getStepper returns it unless the collapsed layout is shown.
	 */
	private PageStepperWidget mainPanel;
	/**
	 * Stepper of the collapsed layout, assigned only in createCollapsedLayout.
	 */
	private PageStepperWidget sectionPanel;

	protected AbstractColumnBrowser() {
	}

	// The boolean properties the column-based session widget type reads and writes by id.
	private final BrowserFlags flags = new BrowserFlags(this);

	/**
	 * Each accessor forwards to flags with its fixed id; 7601 has a getter and listeners but no
	 * setter here.
	 */
	public boolean getFlag7600() { return flags.get(7600); }
	public boolean getFlag7601() { return flags.get(7601); }
	public boolean getFlag7602() { return flags.get(7602); }
	public boolean getFlag7624() { return flags.get(7624); }
	public boolean getFlag7697() { return flags.get(7697); }
	public boolean getFlag7698() { return flags.get(7698); }
	public boolean getFlag7721() { return flags.get(7721); }
	public void setFlag7600(boolean value) { flags.set(7600, value); }
	public void setFlag7602(boolean value) { flags.set(7602, value); }
	public void setFlag7624(boolean value) { flags.set(7624, value); }
	public void setFlag7697(boolean value) { flags.set(7697, value); }
	public void setFlag7698(boolean value) { flags.set(7698, value); }
	public void setFlag7721(boolean value) { flags.set(7721, value); }
	public void addFlag7600Listener(Listener2 listener) { flags.addListener(7600, listener); }
	public void addFlag7601Listener(Listener2 listener) { flags.addListener(7601, listener); }
	public void addFlag7602Listener(Listener2 listener) { flags.addListener(7602, listener); }
	public void addFlag7624Listener(Listener2 listener) { flags.addListener(7624, listener); }
	public void addFlag7697Listener(Listener2 listener) { flags.addListener(7697, listener); }
	public void addFlag7698Listener(Listener2 listener) { flags.addListener(7698, listener); }
	public void addFlag7721Listener(Listener2 listener) { flags.addListener(7721, listener); }
	/** Hears each change of the results of the browser's session. */
	public void addListener(Listener2 listener) { getDocumentSession().addListener(listener); }
	public void removeFlag7600Listener(Listener2 listener) { flags.removeListener(7600, listener); }
	public void removeFlag7601Listener(Listener2 listener) { flags.removeListener(7601, listener); }
	public void removeFlag7602Listener(Listener2 listener) { flags.removeListener(7602, listener); }
	public void removeFlag7624Listener(Listener2 listener) { flags.removeListener(7624, listener); }
	public void removeFlag7697Listener(Listener2 listener) { flags.removeListener(7697, listener); }
	public void removeFlag7698Listener(Listener2 listener) { flags.removeListener(7698, listener); }
	public void removeFlag7721Listener(Listener2 listener) { flags.removeListener(7721, listener); }

	/**
	 * Order: the panel is initialised, then initialize runs, and only then is focus moved. Outside
	 * expanded mode focus goes to the next button of sectionPanel, which is only set by
	 * createCollapsedLayout, so that layout must already have been built by this point.
	 */
	protected final void buildLayout(Document document, DocumentSession documentSession,
			BrowserSession browserSetup) {
		super.initPanel(document, documentSession, browserSetup);
		initialize();
		if (!AppContext.get().isExpandedMode()) {
			selectFocus((FocusableButton) sectionPanel.getNextButton());
		}

	}

	public static final ColumnType columnType = new ColumnType("in_column_browser", BrowserPanel.COLUMN_TYPE);

	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

	/** A column browser is its own widget and panel, of the column based session type unless a sub class says otherwise. */
	@Override
	public AbstractColumnBrowser getWidget() {
		return this;
	}

	@Override
	public BrowserPanel getBrowserPanel() {
		return this;
	}

	@Override
	public ColumnBasedSearchSessionWidget getWidgetType() {
		return ColumnBasedSearchSessionWidget.INSTANCE5;
	}

	@Override
	protected String getKeyPrefix() {
		return "column_browser";
	}

	/**
	 * buildSections must run before either layout is built, because both read the columns list it
	 * fills. In expanded mode the compact layout goes inside layoutState and a boolean parameter
	 * is bound. Otherwise the collapsed layout is added directly and the browser is marked
	 * expanded.
	 */
	@Override
	protected Widget createRootLayout(Document document, DocumentSession documentSession) {
		LinearLayout layout = LinearLayout.createVertical();
		layout.setReversed(true);
		LinearLayout buttons = LinearLayout.createHorizontalWithSpacing(5);
		layout.add(buttons);
		addHeader(buttons, document, documentSession);
		buildSections();

		if (AppContext.get().isExpandedMode()) {
			layoutState = LayoutState.create();
			expandedLayout = createColumnsLayout();
			layoutState.add(expandedLayout);
			layout.add(layoutState);
			bindParameter(createParameterBinding(), createBooleanValue("is_in_expanded_mode", true));
		} else {
			collapsedLayout = createCollapsedLayout();
			layout.add(collapsedLayout);
			expanded = true;
		}

		return layout;
	}

	/**
	 * Adds one icon entry per column to the selection strip. The icon path is built from the
	 * column id, so a column with id x uses browser/x.svg. An entry is selected when its column is
	 * the current ColumnFocus column, or when ColumnFocus is unavailable, the default root column.
	 * The strip and filter bar form the left side of a horizontal split with mainPanel on the
	 * right.
	 */
	private Widget createColumnsLayout() {
		LinearLayout layout = LinearLayout.createVertical();
		layout.add(selection);

		for (BrowserColumn browserColumn : columns) {
			ColumnData column = browserColumn.column;
			Widget widget = createColumnWidget(column);
			IconRef icon = IconRef.of("browser/" + column.getId() + ".svg");
			icon.setTooltip(column.getLabel());
			SelectableItem selectable = selection.create(icon, widget);
			boolean preferred;
			if (ColumnFocus.isAvailable()) {
				preferred = column == ColumnFocus.currentColumn();
			} else {
				preferred = column == getDefaultRoot();
			}

			if (preferred) {
				selection.getState().select(selectable);
			}
		}

		layout.add(createFilterBar());
		layout.setLayoutData(new Spacer(100L, 330L));
		mainPanel = createStepper();
		mainPanel.setLayoutData(new Padding(180L));
		SplitLayout paned = SplitLayout.create(Orientation.HORIZONTAL, layout, mainPanel);
		addSplitter(paned);
		// The divider position is kept under the key compact_splitter_pos, starting at 230.
		DoubleValue val = createDoubleValue("compact_splitter_pos", 230.0);
		addSplitterPos(paned.getRootGroup(), val);
		return paned;
	}

	/**
	 * Each column view's next widget is the following view, and the last view's next is
	 * sectionPanel, which makes one focus chain. When a column ends a group, the loop consumes the
	 * next column too and stacks it underneath. For example, columns A, B (ends group), C and D
	 * give the row items A, then B above C, then D. A stacked column that acceptsColumnView
	 * rejects gets weight 0.0 instead of 1.0. This needs at least one column, and every
	 * group-ending column needs a successor.
	 */
	private Widget createCollapsedLayout() {
		LinearLayout row = LinearLayout.createHorizontal();
		Widget lastColumn = null;

		for (int i = 0; i < columns.size(); i++) {
			BrowserColumn browserColumn = columns.get(i);
			Widget panel = createColumnView(browserColumn, true);
			if (lastColumn != null) {
				lastColumn.setNext(panel);
			}

			lastColumn = panel;
			Widget rowItem;
			// a column that ends a group is stacked above the column following it
			if (browserColumn.endsGroup) {
				LinearLayout subcolumn = LinearLayout.createVertical();
				subcolumn.add(panel);
				i++;
				BrowserColumn nextColumn = columns.get(i);
				boolean visible = acceptsColumnView(nextColumn.column);
				Widget nextPanel = createColumnView(nextColumn, visible);
				lastColumn.setNext(nextPanel);
				lastColumn = nextPanel;
				// The weight follows acceptsColumnView, so a rejected column takes no height in
				// its subcolumn.
				subcolumn.addWidgetWithSize(nextPanel, visible ? 1.0F : 0.0F);
				rowItem = subcolumn;
			} else {
				rowItem = panel;
			}

			row.add(rowItem);
		}

		sectionPanel = createStepper();
		lastColumn.setNext(sectionPanel);
		sectionPanel.setLayoutData(new Padding(180L));
		SplitLayout split = SplitLayout.create(Orientation.HORIZONTAL, row, sectionPanel);
		styleSecondSplitter(split);
		// Uses its own key, expanded_splitter_pos, so the two layouts keep separate divider
		// positions, both starting at 230.
		DoubleValue pos = createDoubleValue("expanded_splitter_pos", 230.0);
		addSplitterPos(split.getRootGroup(), pos);
		return split;
	}

	/**
	 * The first pane keeps its size when the split is resized, so the compact layout's selector
	 * column stays fixed.
	 */
	protected void addSplitter(SplitLayout paned) {
		paned.setSizeMode(SplitterSets.SPLITTER_SETS_FIRST_SIZE);
		paned.setSplitterWidth(3);
	}

	/**
	 * The second pane keeps its size here, so in the collapsed layout the stepper stays fixed and
	 * the column row stretches.
	 */
	protected void styleSecondSplitter(SplitLayout paned) {
		paned.setSizeMode(SplitterSets.SPLITTER_SETS_SECOND_SIZE);
		paned.setSplitterWidth(3);
	}

	/**
	 * The collapsed stepper wins only while that layout exists and is visible; otherwise mainPanel
	 * is used, even if it was never built.
	 */
	@Override
	protected PageStepperWidget getStepper() {
		if (collapsedLayout != null && collapsedLayout.isVisible()) {
			return sectionPanel;
		} else {
			return mainPanel;
		}
	}

	/**
	 * The provider builds one header per item, so items must be ColumnData; the size comes from
	 * the document session.
	 */
	private Widget createFilterBar() {
		ScrollingSelection s = ScrollingSelection.create();
		s.setProvider(item -> {
			return createColumnHeader((ColumnData) item);
		});
		s.setSize(getDocumentSession().getSize());
		return s;
	}

	/**
	 * The close icon calls remove on the column itself. Clicking the label calls removeColumn,
	 * which works on the selection strip instead.
	 */
	private Widget createColumnHeader(ColumnData column) {
		assert Assertions.check(column.isValid());

		LinearLayout row = LinearLayout.createHorizontal();
		row.setSpacingScale(0.5F);
		row.setFocusPayload(getFocusState().getFocusPayload());
		row.spanOf(6L);

		IconButton buttonX = IconButton.create();
		buttonX.setStyle((ButtonStyle) getUiContext().getTheme().getStyle("Icon button"));
		buttonX.setIcon("close.svg");
		buttonX.setLayoutData(Margins.zero());
		buttonX.setPadding(Margins.zero());
		buttonX.setScale(0.5F);
		buttonX.setAction((Runnable) column::remove);

		IconLabel iconLabel = IconLabel.forIcon((IconSource) column.getIcon());
		iconLabel.setAlignment(Alignment.RIGHT);

		LinearLayout iconButtons = LinearLayout.createHorizontalWithSpacing(3);
		iconButtons.setSpacingScale(0.5F);
		iconButtons.add(iconLabel);
		iconButtons.add(buttonX);
		Panel matte = Panel.create(iconButtons, 6, 3, -1, -1);
		matte.setFocusPayload(getFocusState().getActiveFocusPayload());

		IconButton label = IconButton.createWithLabel(column.getLabel());
		label.setRadius(0.0F);
		label.setAction(() -> {
			removeColumn(column);
		});

		row.add(label);
		row.spanFromZero();
		row.add(matte);

		return row;
	}

	/**
	 * Does nothing unless the selection strip is attached. The column is found by identity, its
	 * entry selected by index and then the strip's state cleared. With assertions off, an unknown
	 * column gives -1 and is ignored.
	 */
	private void removeColumn(ColumnData column) {
		if (selection.isAttached()) {
			int index = indexOfColumn(column);

			assert Assertions.check(index >= 0);

			if (index >= 0) {
				selection.getState().select(index);
				selection.clearState();
			}
		}
	}

	/**
	 * Compares with == rather than equals, so only the same ColumnData object matches; returns -1
	 * when none does.
	 */
	private int indexOfColumn(ColumnData column) {
		for (int i = 0; i < columns.size(); i++) {
			BrowserColumn browserColumn = columns.get(i);
			if (browserColumn.column == column) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * A visibility binding is added only when the section mode is observable, and that mode must
	 * then be a BooleanValue2. Hidden views have their animation started, which needs the widget
	 * to be Animated.
	 */
	private Widget createColumnView(BrowserColumn browserColumn, boolean visible) {
		Widget widget = createColumnWidget(browserColumn.column);
		if (browserColumn.sectionMode.isObservable()) {
			bindVisibility((Panel) widget, new VisibilityBinding((BooleanValue2) browserColumn.sectionMode, browserColumn.column.getId()));
		}

		widget.setLayoutData(new Padding(120L));
		if (!visible) {
			((Animated) widget).start();
		}

		return widget;
	}

	/**
	 * Two separate session widgets are created when showsSessionWidget is true: one shown in the
	 * header row, and another that becomes the focus content.
	 */
	protected void addHeader(LinearLayout layout, Document document, DocumentSession documentSession) {
		if (showsSessionWidget()) {
			layout.add(createSessionWidget());
		}

		setFocusContent(createSessionWidget());
	}

	/**
	 * This call order fixes the column order: root, secondary, optional focus selection, then
	 * browser, filter and search columns.
	 */
	protected void buildSections() {
		addPrimaryFilters();
		addSecondaryFilters();
		addTertiaryFilters();
	}

	protected final void addPrimaryFilters() {
		addColumn(getDocumentSession().getRootColumn());
	}

	protected final void addSecondaryFilters() {
		DocumentSession session = (DocumentSession) getDocumentSession();
		addColumn(session.getSecondaryColumn());
		FocusSelection focusSelection = session.getFocusSelection();
		if (focusSelection != null) {
			addLastColumn((ColumnData) focusSelection);
		}
	}

	protected final void addTertiaryFilters() {
		DocumentSession session = (DocumentSession) getDocumentSession();
		addColumn(session.getBrowserColumn());
		addColumn(session.getFilterColumn());
		addColumn(session.getSearchColumn());
	}

	/**
	 * Null columns are skipped, so a session lacking one simply yields fewer columns.
	 */
	protected final void addColumn(ColumnData column) {
		if (column != null) {
			columns.add(new BrowserColumn(this, column));
		}
	}

	/**
	 * Marks the column that is last so far as ending a group, so the collapsed layout stacks the
	 * new column under it. At least one column must already be present, or columns.get(-1) throws.
	 */
	protected final void addLastColumn(ColumnData column) {
		if (column != null) {
			columns.get(columns.size() - 1).endsGroup = true;
			addColumn(column);
		}
	}

	protected boolean acceptsColumn(ColumnData column) {
		return !(column instanceof HiddenColumn);
	}

	protected boolean isCollapsible(ColumnData column) {
		return true;
	}

	protected boolean acceptsColumnView(ColumnData column) {
		return !(column instanceof HiddenColumn);
	}

	/**
	 * Chains the previous content to the new widget before replacing it, so successive calls build
	 * a focus order. The widget must be non-null and different from the current content.
	 */
	protected final void setFocusContent(Widget widget) {
		assert Assertions.check(widget != null);

		assert Assertions.check(widget != content);

		if (content != null) {
			content.setNext(widget);
		}

		content = widget;

	}

	@Override
	protected boolean hasPendingEdit() {
		return true;
	}

	/**
	 * Only valid in expanded mode, and only acts when the value changes. When expanding while
	 * attached with a DraftModel, the compact layout is taken out, the collapsed layout is built
	 * and added, and layout is forced. If the timeline now ends after the saved start, the end is
	 * moved there. Then the compact layout is re-added. collapsedLayout must be null beforehand.
	 */
	@Override
	public void setExpanded(boolean expanded) {
		assert Assertions.check(AppContext.get().isExpandedMode());

		if (expanded != this.expanded) {
			if (expanded && isAttached()) {
				DraftModel m = DraftModel.of(this);
				if (m != null) {

					assert Assertions.check(collapsedLayout == null);

					long start = m.getStart();
					layoutState.remove(expandedLayout);
					collapsedLayout = createCollapsedLayout();
					layoutState.add(collapsedLayout);
					Widgets.getDefault().requestRelayout();
					long end = m.getTimeline().getEnd();
					if (end > start) {
						m.setEnd(end);
					}

					layoutState.add(expandedLayout);
				}
			}

			super.setExpanded(expanded);
		}
	}

	/**
	 * When collapsing, the collapsed layout is removed and disposed, so it must exist. When
	 * expanding, it is rebuilt at index 0 if absent, so it sits before the compact layout.
	 */
	@Override
	protected void applyExpanded(boolean expanded) {
		super.applyExpanded(expanded);
		if (!this.expanded) {
			layoutState.remove(collapsedLayout);
			collapsedLayout.dispose();
			collapsedLayout = null;
		} else if (collapsedLayout == null) {
			collapsedLayout = createCollapsedLayout();
			layoutState.insert(collapsedLayout, 0);
		}

	}

	/**
	 * When expanded, the Filter Sections row and label are emitted once, just before the first
	 * column whose section mode is not NONE; with no such column, neither is added.
	 */
	@Override
	protected void addUi(FocusListener listener, WindowZone zone) {
		super.addUi(listener, zone);
		if (AppContext.get().isExpandedMode()) {
			listener.addSection("Expanded Browser", createParameterBinding());
		}

		if (this.expanded) {
			boolean first = true;

			for (BrowserColumn browserColumn : columns) {
				if (browserColumn.sectionMode != SectionMode.NONE) {
					if (first) {
						listener.newRow();
						listener.addLabel("Filter Sections");
						first = false;
					}

					listener.addSection(browserColumn.column.getLabel(), browserColumn.sectionMode);
				}
			}
		}

	}
}
