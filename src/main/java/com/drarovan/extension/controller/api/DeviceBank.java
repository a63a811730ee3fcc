package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;

/** The devices of a device chain that an extension currently sees: a window it scrolls over the chain's devices. */
public interface DeviceBank extends ObjectProxy
{
   int getSizeOfBank();

   void setSizeOfBank(int size);

   int getCapacityOfBank();

   /** The device at the index of the window. */
   Device getItemAt(int index);

   Device getDevice(int index);

   /** The chain whose devices the bank shows. */
   DeviceChain getDeviceChain();

   /** How many devices the chain holds (that the bank's matcher lets through). */
   IntegerValue itemCount();

   SettableIntegerValue cursorIndex();

   /** Where in the chain's devices the window starts. */
   SettableIntegerValue scrollPosition();

   BooleanValue canScrollBackwards();

   BooleanValue canScrollForwards();

   void scrollPageUp();

   void scrollPageDown();

   void scrollUp();

   void scrollDown();

   void scrollTo(int position);

   void scrollBy(int increment);

   void scrollByPages(int increment);

   void scrollIntoView(int index);

   void doStepForwards();

   void doStepBackwards();

   /** Leaves out the devices that are switched off. */
   void setSkipDisabledItems(boolean skipDisabledItems);

   /** Shows only the devices the matcher lets through; null shows all. */
   void setDeviceMatcher(DeviceMatcher deviceMatcher);

   /** Opens the browser to insert a device before the device at the index of the window (at the end after the last). */
   void browseToInsertDevice(int index);

   void addDeviceCountObserver(IntegerValueChangedCallback callback);

   void addCanScrollUpObserver(BooleanValueChangedCallback callback);

   void addCanScrollDownObserver(BooleanValueChangedCallback callback);

   void addScrollPositionObserver(IntegerValueChangedCallback callback, int valueWhenUnassigned);

   HardwareActionBindable scrollBackwardsAction();

   HardwareActionBindable scrollForwardsAction();

   HardwareActionBindable scrollPageBackwardsAction();

   HardwareActionBindable scrollPageForwardsAction();
}
