/*
 * Passes commons-exec's end-of-process callbacks for the engine process on to its launcher. Both
 * callbacks clear the launcher's process field first; a failure counts as a normal exit only while
 * the launcher is stopping, and otherwise becomes an error carrying the exit value.
 */
package unnamed;

import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteResultHandler;

/** Told by commons-exec when the engine process ends; tells its launcher. */
class ProcessListener implements ExecuteResultHandler {
    private final EngineProcessLauncher launcher;

    ProcessListener(final EngineProcessLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onProcessComplete(final int exitValue) {
        // Cleared before the launcher is told, so onExited already sees no process.
        this.launcher.process = null;
        this.launcher.onExited();
    }

    @Override
    public void onProcessFailed(final ExecuteException e) {
        this.launcher.process = null;
        // A failed exit while the launcher is stopping is treated as the expected end, not an
        // error.
        if (this.launcher.stopping) {
            this.launcher.onExited();
        } else {
            this.launcher.onError("The engine exited with " + e.getExitValue() + ": " + e.getLocalizedMessage());
        }
    }
}
