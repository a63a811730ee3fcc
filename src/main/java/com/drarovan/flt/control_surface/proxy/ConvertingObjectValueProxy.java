/*
 * Watches an ObservableValue target and pushes a converted form of its value into another proxy's
 * target. Connecting adds this as a listener and forwards the current value, and each
 * ValueChangedEvent forwards the new value. Disconnecting removes the listener and forwards the
 * null replacement. Subclasses define the conversion.
 */
package com.drarovan.flt.control_surface.proxy;

import unnamed.Listener;
import unnamed.Assertions;
import unnamed.ObservableValue;
import unnamed.ValueChangedEvent;

public abstract class ConvertingObjectValueProxy extends ControlSurfaceProxy implements Listener {
   private final ControlSurfaceProxy mProxyToForwardValueTo;

   public ConvertingObjectValueProxy(
      ControlSurfaceObject parent,
      ControlSurfaceProxy proxyToForwardValueTo) {
      super(parent);
      assert Assertions.check(proxyToForwardValueTo != null);
      mProxyToForwardValueTo = proxyToForwardValueTo;
   }

   public ControlSurfaceProxy getProxyToForwardValueTo() {
      return mProxyToForwardValueTo;
   }

   @Override
   public Class getTargetType() {
      return ObservableValue.class;
   }

   protected void connectToTarget(ObservableValue target) {
      target.addListener(this);
      updateTargetObject(target.getValue());
   }

   protected void disconnectFromTarget(ObservableValue target) {
      target.removeListener(this);
      updateTargetObject(null);
   }

   public void eventOccurred(ValueChangedEvent event) {
      updateTargetObject(event.getNewValue());
   }

   private void updateTargetObject(Object object) {
      // A null source skips conversion and uses getNullDestTargetType, which defaults to null and
      // so clears the destination proxy's target.
      Object convertedObject = object != null ? convertObjectToDestTargetType(object) : getNullDestTargetType();
      mProxyToForwardValueTo.setTarget(convertedObject);
   }

   protected abstract Object convertObjectToDestTargetType(Object object);

   protected Object getNullDestTargetType() {
      return null;
   }

   /**
    * These overrides bridge the base class's raw-typed hooks to the typed overloads above by
    * casting.
    */
   @Override
   protected void disconnectFromTarget(Object target) {
      disconnectFromTarget((ObservableValue) target);
   }

   @Override
   protected void connectToTarget(Object target) {
      connectToTarget((ObservableValue) target);
   }

   @Override
   public void eventOccurred(Object event) {
      eventOccurred((ValueChangedEvent) event);
   }
}
