/*
 * Creates a presets browser item: create hands the document, target and rows model to the base
 * class's initialize, runs setupItem, then calls finishInit and asserts getName before returning
 * the item.
 */
package unnamed;

public class InsertBrowserItem extends BrowserItemBase implements BrowserItemHost
{
    public static InsertBrowserItem create(final com.drarovan.flt.document.core.iface.Document document, final PresetBrowsingTarget target, final RowsModel rowsModel)
    {
        final InsertBrowserItem item = new InsertBrowserItem();
        item.bindItem(document, target, rowsModel);
        item.finishInit();
        assert Assertions.isTrue(item.getName());
        return item;
    }

    protected InsertBrowserItem()
    {
    }

    protected final void bindItem(final com.drarovan.flt.document.core.iface.Document document, final PresetBrowsingTarget target, final RowsModel rowsModel)
    {
        super.initialize(document, target, rowsModel);
        this.setupItem();
    }

    @Override
    protected void buildContent()
    {
        final PresetBrowsingTarget target = this.getTarget();
        // The layout is prepared first and finished last; between the two calls the target's
        // filter source, the secondary filters and the target's column are added, in that order.
        this.prepareLayout();
        this.setFilterSource(target.getFilterSource());
        this.addSecondaryFilters();
        this.addColumn(target.getColumnSource());
        this.finishLayout();
    }

    @Override
    public BrowserTabKind getKind()
    {
        return BrowserTabKind.PRESETS;
    }
}
