/*
 * Singleton session-widget descriptor with id 2838 that sits under
 * CompactSearchSessionWidget.INSTANCE2 after populate(), builds MusicSearchPanel instances through
 * its typed factories, and hands out one lazily built SessionDescriptor. The descriptor is created
 * on the first getSessionDescriptor() call and cached in a static field, so later calls return the
 * same object.
 */
package unnamed;

import java.util.List;

public class MusicSearchWidget extends CompactSearchSessionWidget
{
    public static final MusicSearchWidget INSTANCE3 = new MusicSearchWidget();
    /**
     * Cache for getSessionDescriptor(); null means it has not been built yet.
     */
    private static SessionDescriptor searchSession = null;

    private MusicSearchWidget()
    {
        super("music_search_session_widget", 2838);
    }

    @Override
    public void populate()
    {
        this.setParent(CompactSearchSessionWidget.INSTANCE2);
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
        return MusicSearchPanel.class;
    }

    protected MusicSearchPanel createPanel()
    {
        return new MusicSearchPanel();
    }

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

    @Override
    public SessionDescriptor getSessionDescriptor()
    {
        if (searchSession == null)
        {
            // Built on first use, when INSTANCE3 already exists, so the descriptor's
            // back-reference to this widget is not null.
            searchSession = new SessionDescriptorImpl("search_session", 9040, MusicSearchWidget.INSTANCE3, "float_library.music_search_session", "search_session", false, 264);
        }
        // Checked only when assertions are enabled.
        assert Preconditions.check(searchSession != null);
        return searchSession;
    }

    // Typed variants of createPanel() for each supertype.
    @Override
    protected DecoratedPanel newDecoratedPanel()
    {
        return createPanel();
    }

    @Override
    protected Pill newPill()
    {
        return createPanel();
    }

    @Override
    protected ScrollContainer newScrollContainer()
    {
        return createPanel();
    }

    @Override
    protected com.drarovan.ramona.core.Model newModel()
    {
        return createPanel();
    }
}
