package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.CursorDevice;

import unnamed.EmptyWidget;
import unnamed.FlagListHandler;
import unnamed.Widget;

/**
 * The device an extension's cursor is on in a track's device chain; its target is the track.
 */
public class CursorDeviceProxy extends ControlSurfaceObjectProxy implements CursorDevice {
   private final int mNumSends;

   public CursorDeviceProxy(ControlSurfaceObject parent, String key, int numSends) {
      super(parent);
      setKey(key);
      mNumSends = numSends;
   }

   @Override
   public Class getTargetType() {
      return FlagListHandler.class;
   }

   public int getNumSends() {
      return mNumSends;
   }

   @Override
   protected void connectToTarget(Object target) {
   }

   @Override
   protected void disconnectFromTarget(Object target) {
   }

   /**
    * The notification the program shows of the device the cursor is on: nothing while the track shows none.
    */
   public Widget createNotificationWidget() {
      return EmptyWidget.create();
   }
}
