/*
 * Runs as a background task whose only work is to call the owner's runTask, passing host,
 * description and executor to the superclass.
 */
package unnamed;

import java.util.concurrent.Executor;

class CallbackTask extends BackgroundTask {
    final AssertionHost owner;

    CallbackTask(final AssertionHost handler, final TaskHost host, final String description, final Executor flags) {
        super(host, description, flags);
        this.owner = handler;
    }

    @Override
    public void run() {
        this.owner.runTask();
    }
}
