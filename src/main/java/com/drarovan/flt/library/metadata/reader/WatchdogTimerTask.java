/*
 * A timer task that, when run, passes the command, the file being read and the stall listener to
 * the connection's onWatchdogTimeout. It holds no logic of its own, so all timeout handling lives
 * in the connection.
 */
package com.drarovan.flt.library.metadata.reader;

import java.io.File;
import java.util.TimerTask;

/** Fires when the plug-in host did not answer a command in time. */
class WatchdogTimerTask extends TimerTask {
    private final PluginHostConnection connection;
    private final PluginHostCommand command;
    private final File file;
    private final HostStallListener listener;

    WatchdogTimerTask(PluginHostConnection connection, PluginHostCommand command, File file,
            HostStallListener listener) {
        this.connection = connection;
        this.command = command;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        connection.onWatchdogTimeout(command, file, listener);
    }
}
