package com.drarovan.flt.control_surface.proxy;

/**
 * The root of the tree of control surface objects of one host; all other objects descend from it.
 */
public final class RootControlSurfaceObject extends ControlSurfaceObject {

   RootControlSurfaceObject(DrarovanStudioHost host) {
      super(host);
   }
}
