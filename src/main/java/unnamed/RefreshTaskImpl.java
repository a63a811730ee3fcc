/*
 * Runs in the background, asking the ActivationManager to synchronize. When the task finishes, it
 * reports to the listener, if there is one: null on success, or the SyncException caught during
 * the run.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Synchronizes the activation with the server in the background and tells its listener. */
class RefreshTaskImpl extends BackgroundTask {
    private final ActivationManager manager;
    private final RefreshListener listener;
    /**
     * Set only when synchronize fails in run; onFinished reads it afterwards.
     */
    private Exception error;

    RefreshTaskImpl(final ActivationManager manager, final TaskHost host, final String description,
            final Executor executor, final RefreshListener listener) {
        super(host, description, executor);
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            this.manager.synchronize();
        } catch (final SyncException e) {
            this.error = e;
            BaseActivation.settings.warn("Could not refresh the activation", e);
        }
    }

    @Override
    protected void onFinished() {
        // The base class's finishing steps run before the listener hears the result.
        super.onFinished();
        if (this.listener != null) {
            this.listener.onRefreshFinished(this.error);
        }
    }
}
