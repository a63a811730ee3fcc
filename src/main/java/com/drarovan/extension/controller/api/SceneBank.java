/*
 * Declares the window of scenes an extension sees: its size against its capacity, the scene at
 * each index, launching, and scrolling by one item, a page, an amount or a position. Scroll state
 * and scene names reach callers through values and observers. The scroll and stop operations also
 * come as HardwareActionBindable objects that a hardware control can be bound to.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.IndexedStringValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;

/** The scenes an extension currently sees. */
public interface SceneBank extends ObjectProxy
{
   int getSizeOfBank();

   void setSizeOfBank(int size);

   int getCapacityOfBank();

   IntegerValue itemCount();

   SettableIntegerValue cursorIndex();

   Scene getItemAt(int index);

   Scene getScene(int index);

   void setSkipDisabledItems(boolean skipDisabledItems);

   void launchScene(int index);

   void launch(int index);

   void setIndication(boolean shouldIndicate);

   void scrollPageUp();

   void scrollPageDown();

   void scrollPageBackwards();

   void scrollPageForwards();

   void scrollUp();

   void scrollDown();

   void scrollBackwards();

   void scrollForwards();

   void scrollTo(int position);

   void scrollBy(int increment);

   void scrollByPages(int increment);

   void scrollIntoView(int index);

   void doStepForwards();

   void doStepBackwards();

   SettableIntegerValue scrollPosition();

   void addScrollPositionObserver(IntegerValueChangedCallback callback, int valueWhenUnassigned);

   BooleanValue canScrollBackwards();

   BooleanValue canScrollForwards();

   void addCanScrollUpObserver(BooleanValueChangedCallback callback);

   void addCanScrollDownObserver(BooleanValueChangedCallback callback);

   void addSceneCountObserver(IntegerValueChangedCallback callback);

   /**
    * Bindable forms of the scroll methods above, so that a hardware button can trigger a scroll
    * without an extension callback.
    */
   HardwareActionBindable scrollBackwardsAction();

   HardwareActionBindable scrollForwardsAction();

   HardwareActionBindable scrollPageBackwardsAction();

   HardwareActionBindable scrollPageForwardsAction();

   void addNameObserver(IndexedStringValueChangedCallback callback);

   void returnToArrangement();

   void stop();

   HardwareActionBindable stopAction();
}
