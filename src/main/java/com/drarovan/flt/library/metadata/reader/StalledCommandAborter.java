package com.drarovan.flt.library.metadata.reader;

/** Lets the one told about a stalled plug-in host give up the command (which ends the host). */
public class StalledCommandAborter {
    private final PluginHostConnection connection;
    private final PluginHostCommand command;

    StalledCommandAborter(PluginHostConnection connection, PluginHostCommand command) {
        this.connection = connection;
        this.command = command;
    }

    public void abort() {
        connection.failCommand(command, "Reading was aborted as the plugin host is not responding");
    }
}
