package com.drarovan.flt.control_surface.proxy;

/**
 * A proxy that shows the target of another proxy, e.g. a cursor that follows a bank item.
 */
public abstract class DelegatingControlSurfaceObjectProxy extends ControlSurfaceObjectProxy {
   private ControlSurfaceProxy mDelegate;

   protected DelegatingControlSurfaceObjectProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   public ControlSurfaceProxy getDelegate() {
      return mDelegate;
   }

   /**
    * Follows the given proxy; on the document thread.
    */
   public void setDelegate(ControlSurfaceProxy delegate) {
      mDelegate = delegate;
      setTarget(delegate != null ? delegate.getTarget() : null);
   }

   @Override
   public ControlSurfaceProxy getDeepestProxy() {
      return mDelegate != null ? mDelegate.getDeepestProxy() : this;
   }
}
