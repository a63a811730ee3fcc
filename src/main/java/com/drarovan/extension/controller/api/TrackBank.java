package com.drarovan.extension.controller.api;

/** The tracks an extension currently sees: a window of tracks it scrolls over the tracks of a group. */
public interface TrackBank extends ObjectProxy
{
   int getSizeOfBank();

   void setSizeOfBank(int size);

   int getCapacityOfBank();

   /** The track at the index of the window. */
   Track getItemAt(int index);

   Track getChannel(int index);

   /** How many tracks the group holds. */
   IntegerValue itemCount();

   SettableIntegerValue cursorIndex();

   /** Where in the group's tracks the window starts. */
   SettableIntegerValue scrollPosition();

   BooleanValue canScrollBackwards();

   BooleanValue canScrollForwards();

   void scrollBy(int itemOffset);

   void scrollByPages(int pageOffset);

   void scrollIntoView(int index);

   void setSkipDisabledItems(boolean skipDisabledItems);
}
