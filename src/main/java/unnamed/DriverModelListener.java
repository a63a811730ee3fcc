/*
 * Ties a controller driver to the document's change notifications: only the end of each change
 * event triggers a refresh of the driver's instance.
 */
package unnamed;

import com.drarovan.ramona.core.ChangeDetails;
import com.drarovan.ramona.core.ChangeEvent;
import com.drarovan.ramona.core.ContextHandle;
import com.drarovan.ramona.core.ModelListener;

/**
 * Lets a controller's extension catch up with the document after each change of it.
 */
public class DriverModelListener implements ModelListener {

    public DriverModelListener(final ControlSurfaceDriver driver) {
        this.driver = driver;
    }

    @Override
    public void onEnter(final ChangeEvent event) {
    }

    @Override
    public void onExit(final ChangeEvent event) {
        // The other callbacks are empty, so attach, detach and replace details never reach the
        // driver; it catches up once per exited event.
        driver.refreshInstance();
    }

    @Override
    public void onAttach(final ChangeEvent event, final ChangeDetails mutation) {
    }

    @Override
    public void onDetach(final ChangeEvent event, final ChangeDetails mutation) {
    }

    @Override
    public void onReplace(final ContextHandle updatedContext, final ChangeDetails previously, final ChangeDetails current) {
    }

    private final ControlSurfaceDriver driver;
}
