package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.Browser;
import com.drarovan.extension.controller.api.CursorDevice;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.values.StringValueProxy;

import unnamed.Assertions;
import unnamed.EmptyWidget;
import unnamed.FlagListHandler;
import unnamed.Widget;

/**
 * The device an extension's cursor is on in a track's device chain; its target is the track.
 */
public class CursorDeviceProxy extends ControlSurfaceObjectProxy implements CursorDevice {
   private final int mNumSends;
   private final StringValueProxy mName = new StringValueProxy(this);
   private final DeviceChainProxy mChain;

   public CursorDeviceProxy(ControlSurfaceObject parent, String key, int numSends) {
      super(parent);
      setKey(key);
      mNumSends = numSends;
      mChain = parent instanceof DeviceChainProxy ? (DeviceChainProxy) parent : null;
   }

   @Override
   public Class getTargetType() {
      return FlagListHandler.class;
   }

   /** The name of the device the cursor is on: none ("") while the track shows none. */
   @Override
   public StringValue name() {
      return mName;
   }

   /** A browser that inserts at the end of the track's chain, the cursor being on no device. */
   @Override
   public Browser createDeviceBrowser(int numFilterColumns, int numResultsColumns) {
      checkIsInitializingDriver();
      assert Assertions.check(mChain != null);
      final DeviceBrowserProxy browser = new DeviceBrowserProxy(this, numFilterColumns, numResultsColumns, mChain);
      addChild(browser);
      return browser;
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
