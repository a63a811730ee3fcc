/*
 * Provides one shared clip search widget through INSTANCE that reports the library category, stays
 * disabled and builds its session descriptor lazily. Every request for a focus panel, model
 * context, base node or device context goes through createPanel and gets a new
 * ColumnClipSearchPanel, so separate calls receive separate panels.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.DeviceContext;

public class ColumnBasedClipSearchWidget extends ColumnBasedSearchSessionWidget {

    /**
     * Private, so code outside this class uses only INSTANCE; the id string and number are passed
     * to the base class.
     */
    private ColumnBasedClipSearchWidget() {
        super("clip_column_based_search_session_widget", 3040);
    }

    @Override
    public void init() {
        // Registers the base class's shared property list.
        register(ColumnBasedSearchSessionWidget.PROPERTIES);
    }


    @Override
    protected void register(List properties) {
        super.register(properties);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public Class getPanelClass() {
        return ColumnClipSearchPanel.class;
    }

    protected ColumnClipSearchPanel createPanel() {
        return new ColumnClipSearchPanel();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getCategory() {
        return "library";
    }

    public static final ColumnBasedClipSearchWidget INSTANCE = new ColumnBasedClipSearchWidget();

    /**
     * Static and shared, so it is built on the first getSessionDescriptor call and reused
     * afterwards.
     */
    private static SessionDescriptor searchSession = null;

    @Override
    public SessionDescriptor getSessionDescriptor() {

        if (searchSession == null)
            searchSession = new SessionDescriptorImpl("search_session", 9040, INSTANCE, "float_library.clip_search_session", "search_session",
                    false, 264);

        assert Preconditions.check(searchSession != null);

        return searchSession;
    }

    @Override
    protected FocusPanel createFocusPanel() {
        return createPanel();
    }

    @Override
    protected Panel getModelContext() {
        return createPanel();
    }

    @Override
    protected BaseNode createBaseNode() {
        return createPanel();
    }

    @Override
    protected DeviceContext getDeviceContext() {
        return createPanel();
    }
}
