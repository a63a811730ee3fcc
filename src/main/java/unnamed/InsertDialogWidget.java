/*
 * Singleton dialog-widget descriptor named popup_browser_insert_dialog_widget with id 3115 that,
 * once populate() runs, hangs under PopupBrowserDialogWidget.INSTANCE. It reports a non-popup
 * library entry and answers each of its typed factory overrides with a new InsertPopupBrowser.
 */
package unnamed;

import java.util.List;

public class InsertDialogWidget extends PopupBrowserDialogWidget
{
    /**
     * The private constructor makes this the only instance.
     */
    public static final InsertDialogWidget INSERT_INSTANCE = new InsertDialogWidget();

    private InsertDialogWidget()
    {
        super("popup_browser_insert_dialog_widget", 3115);
    }

    @Override
    public void populate()
    {
        this.setParent(PopupBrowserDialogWidget.INSTANCE);
    }

    @Override
    protected void addChildren(final List sink)
    {
        super.addChildren(sink);
    }

    @Override
    public void refresh()
    {
        super.refresh();
    }

    @Override
    public Class getPanelClass()
    {
        return InsertPopupBrowser.class;
    }

    /**
     * A new browser per call, so the typed factories below never share one.
     */
    protected InsertPopupBrowser createInsertBrowser()
    {
        return new InsertPopupBrowser();
    }

    /**
     * Overrides the parent's true: this dialog is not shown as a popup.
     */
    @Override
    public boolean isPopup()
    {
        return false;
    }


    @Override
    public String getCategory()
    {
        return "library";
    }

    // Typed variants of createInsertBrowser() for each supertype.
    @Override
    protected Panel newPanel()
    {
        return createInsertBrowser();
    }

    @Override
    protected PopupFrame newPopupFrame()
    {
        return createInsertBrowser();
    }

    @Override
    protected DecoratedPanel newDecoratedPanel()
    {
        return createInsertBrowser();
    }

    @Override
    protected Pill newPill()
    {
        return createInsertBrowser();
    }

    @Override
    protected ScrollContainer newScrollContainer()
    {
        return createInsertBrowser();
    }

    @Override
    protected com.drarovan.ramona.core.Model newModel()
    {
        return createInsertBrowser();
    }
}
