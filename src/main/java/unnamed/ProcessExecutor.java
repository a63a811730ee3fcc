package unnamed;

import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteWatchdog;

/** Runs one process through commons-exec and can kill it. */
class ProcessExecutor extends DefaultExecutor {
    ProcessExecutor() {
        setWatchdog(ExecuteWatchdog.builder().setTimeout(ExecuteWatchdog.INFINITE_TIMEOUT_DURATION).get());
    }

    /** Kills the process if it runs. */
    void kill() {
        getWatchdog().destroyProcess();
    }
}
