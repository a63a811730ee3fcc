package com.drarovan.flt.control_surface.proxy;

/** A browser of devices: it inserts the device the user picks into a device chain. */
public abstract class AbstractDeviceBrowserProxy extends BrowserProxy
{
   protected AbstractDeviceBrowserProxy(ControlSurfaceObject parent, int numFilterColumns, int numResultsHint)
   {
      super(parent, numFilterColumns, numResultsHint);
   }
}
