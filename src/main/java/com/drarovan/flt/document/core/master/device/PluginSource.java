/*
 * Adds to a device the plug-in it runs and what it brings.
 */
package com.drarovan.flt.document.core.master.device;

/** A plug-in device. */
public interface PluginSource extends DeviceSource {
    PluginInfo pluginInfo();

    PluginDescriptor descriptor();
}
