package com.drarovan.extension.controller.api;

/** A browser an extension opens, e.g. to insert a device; it exists while a browsing is open. */
public interface Browser extends ObjectProxy
{
   /** Opens the browser for its default place (e.g. after the device, or at the end of the chain). */
   void startBrowsing();

   /** The session that lists the library's presets while a browsing is open. */
   PresetBrowsingSession getPresetSession();

   /** The session that lists the library's devices while a browsing is open. */
   DeviceBrowsingSession getDeviceSession();
}
