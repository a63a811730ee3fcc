package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.Value;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceProxy;

import java.util.ArrayList;
import java.util.List;

import unnamed.Assertions;
import unnamed.ControlSurfaceException;

/**
 * Base of the proxies of single values. A value connects to its target only when the extension is interested in
 * it, by observing it or by {@link #markInterested()}; observers first hear the value's default.
 */
public abstract class ValueProxy extends ControlSurfaceProxy implements Value {

   /** The extension's observers of the value. */
   protected List mObservers;

   private volatile boolean mInterested;

   protected ValueProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   @Override
   public void markInterested() {
      assert Assertions.check(isControlSurfaceThread());
      mInterested = true;
   }

   protected final void doAddValueObserver(ValueChangedCallback callback) {
      assert Assertions.check(isControlSurfaceThread());
      notNull(callback, "callback");
      if (mObservers == null) {
         mObservers = new ArrayList(1);
      }
      mObservers.add(callback);
      mInterested = true;
      sendDefaultValue(callback);
   }

   /**
    * Tells a new observer the value the proxy has without a target.
    */
   protected abstract void sendDefaultValue(ValueChangedCallback callback);

   /**
    * Whether the value is kept up to date without the extension asking for it.
    */
   protected boolean shouldBeInterestedByDefault() {
      return false;
   }

   @Override
   protected boolean isInterested() {
      return mInterested || shouldBeInterestedByDefault();
   }

   /**
    * Fails unless the extension said it wants to read the value.
    */
   protected final void checkCanGet() {
      if (!isInterested()) {
         throw new ControlSurfaceException("Value not marked as interested: call markInterested() or add an observer during init");
      }
   }
}
