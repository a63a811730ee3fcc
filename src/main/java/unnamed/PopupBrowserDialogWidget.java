/*
 * Singleton dialog-widget descriptor with id 3003 that sits under DialogWidgetBase.DEFAULT_ITEM
 * after populate() and describes a popup library entry whose panel class is WidgetBase.
 */
package unnamed;

import java.util.List;

public class PopupBrowserDialogWidget extends DialogWidgetBase
{
    public static final PopupBrowserDialogWidget INSTANCE = new PopupBrowserDialogWidget();

    private PopupBrowserDialogWidget()
    {
        super("popup_browser_dialog_widget", 3003);
    }

    /**
     * Lets subclasses such as InsertDialogWidget register their own name and id.
     */
    protected PopupBrowserDialogWidget(final String str, final int i)
    {
        super(str, i);
    }

    @Override
    public void populate()
    {
        this.setParent(DialogWidgetBase.DEFAULT_ITEM);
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
        return WidgetBase.class;
    }

    @Override
    public boolean isPopup()
    {
        // Subclasses may return false, as InsertDialogWidget does.
        return true;
    }

    @Override
    public String getCategory()
    {
        return "library";
    }
}
