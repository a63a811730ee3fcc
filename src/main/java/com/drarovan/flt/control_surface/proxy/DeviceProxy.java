/*
 * Shows one device of a device bank to an extension. Once a DeviceSource target is set,
 * connectToTarget turns it into the name value and, when the device is also a Track2, hands it to
 * every device browser made on this proxy; disconnectFromTarget undoes both. Browsers can only be
 * made while the driver initializes, so the browser list is complete before targets come and go.
 * The document of the target is taken from the bank's target, not from the device.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.Browser;
import com.drarovan.extension.controller.api.Device;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.values.StringValueProxy;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.master.device.DeviceSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.Assertions;
import unnamed.Listener;
import unnamed.StringValueTarget;
import unnamed.Track2;

/** A device of a device bank: its target is the device at the proxy's place in the bank's window. */
public class DeviceProxy extends ControlSurfaceDocumentObjectProxy<DeviceSource> implements Device
{
   private final DeviceBankProxy mBank;
   private final int mIndex;
   /**
    * The chain given here is passed on to every browser this proxy makes.
    */
   private final DeviceChainProxy mChain;
   private final StringValueProxy mName;
   /**
    * Browsers made by createDeviceBrowser; connect and disconnect walk this list.
    */
   private final List<DeviceBrowserProxy> mDeviceBrowsers = new ArrayList<>(1);

   public DeviceProxy(DeviceBankProxy bank, String key, int index, DeviceChainProxy chain)
   {
      super(bank);
      setKey(key);
      mBank = bank;
      mIndex = index;
      mChain = chain;
      // The name value is registered as a child and has no target until connectToTarget gives it
      // one.
      mName = new StringValueProxy(this);
      addChild(mName);
   }

   @Override
   public Class getTargetType()
   {
      return DeviceSource.class;
   }

   /** The device the proxy shows, or null; on the document thread. */
   public DeviceSource getDevice()
   {
      return getTarget();
   }

   /** The index of the proxy's bank among the banks of its chain. */
   public int getIndex()
   {
      return mIndex;
   }

   public DeviceChainProxy getChain()
   {
      return mChain;
   }

   @Override
   protected Document getDocumentFromTarget(DeviceSource target)
   {
      // The target argument is not used: the document comes from the bank's target, and is null
      // while the bank has none.
      return mBank.getTarget() != null ? mBank.getTarget().getDocument() : null;
   }

   @Override
   public StringValue name()
   {
      return mName;
   }

   @Override
   public Browser createDeviceBrowser(int numFilterColumns, int numResultsColumns)
   {
      checkIsInitializingDriver();
      // Each browser gets the chain at once but sees a device only when connectToTarget later runs
      // with a Track2.
      final DeviceBrowserProxy browser = new DeviceBrowserProxy(this, numFilterColumns, numResultsColumns, mChain);
      mDeviceBrowsers.add(browser);
      addChild(browser);
      return browser;
   }

   @Override
   protected void connectToTarget(DeviceSource device)
   {
      assert Assertions.check(isDocumentThread());
      // A new DeviceName is made on each connect; wrappers made for the same device compare equal.
      mName.setTarget(new DeviceName(device));
      // Devices that are not Track2 still get a name but reach no browser.
      if (device instanceof Track2)
      {
         for (DeviceBrowserProxy browser : mDeviceBrowsers)
            browser.connectToDevice((Track2) device);
      }
   }

   @Override
   protected void disconnectFromTarget(DeviceSource device)
   {
      assert Assertions.check(isDocumentThread());
      // Clears the name before the browsers let go of the device, the reverse of the connect
      // order.
      mName.clearTarget();
      if (device instanceof Track2)
      {
         for (DeviceBrowserProxy browser : mDeviceBrowsers)
            browser.disconnectFromDevice((Track2) device);
      }
   }

   /** The name of a device as a text value; a device keeps its name, so no change is ever told. */
   private static final class DeviceName implements StringValueTarget
   {
      private final DeviceSource mDevice;

      DeviceName(DeviceSource device)
      {
         mDevice = device;
      }

      @Override
      public Object getValue()
      {
         return mDevice.deviceName();
      }

      @Override
      public void setValue(String value)
      {
         // Always throws, which matches isSettable returning false.
         throw new UnsupportedOperationException("The name of a device is not set by a controller");
      }

      @Override
      public boolean isSettable()
      {
         return false;
      }

      @Override
      public void addListener(Listener listener)
      {
      }

      @Override
      public void removeListener(Listener listener)
      {
      }

      @Override
      public boolean equals(Object other)
      {
         // Equality is by device identity and hashCode uses the identity hash, so two wrappers of
         // one device are equal and hash alike.
         return other instanceof DeviceName && ((DeviceName) other).mDevice == mDevice;
      }

      @Override
      public int hashCode()
      {
         return System.identityHashCode(mDevice);
      }
   }
}
