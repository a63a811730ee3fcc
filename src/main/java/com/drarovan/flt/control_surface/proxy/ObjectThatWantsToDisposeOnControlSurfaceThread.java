package com.drarovan.flt.control_surface.proxy;

/**
 * A control surface object that releases what it holds on the controller's thread when its host is disposed.
 */
public interface ObjectThatWantsToDisposeOnControlSurfaceThread {
   void disposeOnControlSurfaceThread();
}
