package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.Browser;
import com.drarovan.extension.controller.api.DeviceBank;
import com.drarovan.extension.controller.api.DeviceChain;

import java.util.ArrayList;
import java.util.List;

import unnamed.Assertions;
import unnamed.DeviceChainTarget;

/**
 * A proxy of something that holds a chain of devices (a channel): it makes the device banks and browsers an
 * extension asks for and hands them the chain of its target.
 */
public abstract class DeviceChainProxy extends ControlSurfaceDocumentObjectProxy implements DeviceChain
{
   private final List<DeviceBankProxy> mDeviceBanks = new ArrayList<>(1);
   private final List<DeviceChainBrowserProxy> mDeviceBrowsers = new ArrayList<>(1);
   private DeviceChainTarget mDeviceChain;

   protected DeviceChainProxy(ControlSurfaceObject parent)
   {
      super(parent);
   }

   @Override
   public DeviceBank createDeviceBank(int numDevices)
   {
      checkIsInitializingDriver();
      final DeviceBankProxy bank = new DeviceBankProxy(this, numDevices, mDeviceBanks.size());
      mDeviceBanks.add(bank);
      addChild(bank);
      return bank;
   }

   @Override
   public Browser createDeviceBrowser(int numFilterColumns, int numResultsColumns)
   {
      checkIsInitializingDriver();
      final DeviceChainBrowserProxy browser = new DeviceChainBrowserProxy(this, numFilterColumns, numResultsColumns);
      mDeviceBrowsers.add(browser);
      addChild(browser);
      return browser;
   }

   /** The chain of the target (on the document thread), or null. */
   public DeviceChainTarget getDeviceChain()
   {
      assert Assertions.check(isDocumentThread());
      return mDeviceChain;
   }

   /** Shows the chain (null: none) in the device banks and browsers; on the document thread. */
   protected void connectDeviceBanks(DeviceChainTarget chain)
   {
      assert Assertions.check(isDocumentThread());
      for (DeviceChainBrowserProxy browser : mDeviceBrowsers)
      {
         if (mDeviceChain != null)
            browser.disconnectFromDeviceChain(mDeviceChain);
         if (chain != null)
            browser.connectToDeviceChain(chain);
      }
      mDeviceChain = chain;
      for (DeviceBankProxy bank : mDeviceBanks)
      {
         if (chain != null)
            bank.setTarget(chain);
         else
            bank.clearTarget();
      }
   }
}
