package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * A row of the insert popup: a column browser over a presets target whose columns the subclass builds (the target's
 * filter, the secondary filters and the target's own column). The row joins the rows model it was made for.
 */
public abstract class BrowserItemBase extends AbstractColumnBrowser implements BrowserItemHost {
    private PresetBrowsingTarget target;
    private RowsModel rowsModel;
    private FilterSource filterSource;
    private boolean layoutDone;

    protected BrowserItemBase() {
    }

    protected final void initialize(Document document, PresetBrowsingTarget target, RowsModel rowsModel) {
        assert Assertions.check(target instanceof DocumentSession);
        this.target = target;
        this.rowsModel = rowsModel;
        // The row shows the target's presets, as the presets tab's view does.
        target.getBrowserSetting().setEnabled(true);
        buildLayout(document, (DocumentSession) target, null);
    }

    /** Adds the row to its rows model. */
    protected final void setupItem() {
        if (rowsModel != null) {
            rowsModel.addRow(this);
        }
    }

    protected final void finishInit() {
        completeInit();
    }

    /** Whether the row is made completely (what the factories assert). */
    public boolean getName() {
        return isComplete();
    }

    /** The row browses the kind of content of its host. */
    @Override
    public BrowserTabKind getCollectionKind() {
        return getKind();
    }

    public PresetBrowsingTarget getTarget() {
        return target;
    }

    public RowsModel getRowsModel() {
        return rowsModel;
    }

    /** An item chosen in the row goes to what the popup's host inserts into; without one it is opened as elsewhere. */
    @Override
    protected void onItemChosen(Item item) {
        if (rowsModel != null && rowsModel.getHost() != null && rowsModel.getHost().insert(item)) {
            return;
        }
        super.onItemChosen(item);
    }

    /** The columns of the row are the ones {@link #buildContent} adds. */
    @Override
    protected void buildSections() {
        buildContent();
    }

    protected abstract void buildContent();

    /** Starts the columns over: the row is built anew. */
    protected void prepareLayout() {
        filterSource = null;
        layoutDone = false;
    }

    /** The filter of the target the row's header shows. */
    protected void setFilterSource(FilterSource source) {
        filterSource = source;
    }

    public FilterSource getFilterSource() {
        return filterSource;
    }

    /** Ends the building of the columns. */
    protected void finishLayout() {
        layoutDone = true;
    }

    public boolean isLayoutDone() {
        return layoutDone;
    }
}
