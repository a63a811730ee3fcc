package com.drarovan.flt.library.metadata.reader;

import java.io.IOException;

/** One command sent to the plug-in host and its answer read back. */
interface PluginHostCommand {
    Object doCommand() throws PluginHostException, IOException;
}
