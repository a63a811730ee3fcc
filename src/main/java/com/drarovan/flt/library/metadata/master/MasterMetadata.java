package com.drarovan.flt.library.metadata.master;

import unnamed.ExtensionHost;
import unnamed.PluginModule;

/** The metadata the library holds of a file that is loaded (its tags and type). */
public class MasterMetadata {
    /** Adds the module of the master metadata ("master_metadata") to the host once; library modules depend on it. */
    public static void install(final ExtensionHost host) {
        if (host.getExtension("master_metadata") == null) {
            host.addExtension(new PluginModule("master_metadata") {
            });
        }
    }
}
