package com.drarovan.extension.controller.api;

/** A chain of devices (the devices of a track, in signal order). */
public interface DeviceChain extends ObjectProxy
{
   /** A bank that shows the chain's devices, the given number at a time. */
   DeviceBank createDeviceBank(int numDevices);

   /** A browser that inserts devices into the chain (at its end). */
   Browser createDeviceBrowser(int numFilterColumns, int numResultsColumns);
}
