/*
 * Gives an extension a fixed number of track slots that scroll over the tracks of a group. Each
 * slot is a TrackProxy child created in the constructor. When the proxy connects to a
 * GroupTrackDocument, the subclass's createBankTarget picks which tracks of that group the bank
 * covers. A BankItemTargetUpdater then maps the slots onto those tracks, and every size, cursor
 * and scroll call of the TrackBank interface is handed on to it. Connecting and disconnecting
 * happen on the document thread.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.extension.controller.api.SettableIntegerValue;
import com.drarovan.extension.controller.api.Track;
import com.drarovan.extension.controller.api.TrackBank;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;

import unnamed.Assertions;
import unnamed.ControlSurfaceBankProxy;
import unnamed.ParameterException;

/**
 * A bank of tracks an extension scrolls through: a window of tracks onto the tracks of a group (the project's root
 * group, a group track, the group of a track). The subclasses choose which tracks of the group it shows.
 */
public abstract class AbstractTrackBankProxy extends ControlSurfaceDocumentObjectProxy
   implements ControlSurfaceBankProxy, TrackBank
{
   /**
    * The slots, in bank order; their number is fixed by the constructor.
    */
   private final TrackProxy[] mTracks;
   private final BankItemTargetUpdater mBankUpdater;
   /**
    * Handed to createBankTarget on every connect, as its flat argument.
    */
   private final boolean mHasFlatTrackData;

   protected AbstractTrackBankProxy(ControlSurfaceObject parent, String key, int numTracks, int numSends,
      int numScenes, boolean hasFlatTrackData)
   {
      super(parent);
      setKey(key);
      // A bank needs at least one slot; zero or a negative count throws.
      if (numTracks < 1)
         throw new ParameterException("At least 1 track is required.");
      mHasFlatTrackData = hasFlatTrackData;
      mTracks = new TrackProxy[numTracks];
      for (int i = 0; i < numTracks; i++)
      {
         // The slot keys follow the bank's key, for example a key of Main with 3 tracks gives Main
         // / Track 0, Main / Track 1 and Main / Track 2. Each slot reports itself as being in the
         // bank.
         mTracks[i] = new TrackProxy(this, key + " / Track " + i, i, numSends, numScenes)
         {
            @Override
            public boolean isInBank()
            {
               return true;
            }
         };
         addChild(mTracks[i]);
      }
      // The updater is built only after every slot exists, since it is given the full array.
      mBankUpdater = new BankItemTargetUpdater(this, mTracks);
   }

   /**
    * The tracks of the group this bank shows.
    */
   protected abstract TracksBankTarget createBankTarget(GroupTrackDocument group, boolean flat);

   @Override
   public Class getTargetType()
   {
      return GroupTrackDocument.class;
   }

   @Override
   protected Document getDocumentFromTarget(Object target)
   {
      return ((GroupTrackDocument) target).getDocument();
   }

   @Override
   protected void connectToTarget(Object target)
   {
      assert Assertions.check(isDocumentThread());
      // A new target is built from the group on each connect, and the updater is pointed at it.
      mBankUpdater.setTarget(createBankTarget((GroupTrackDocument) target, mHasFlatTrackData));
   }

   @Override
   protected void disconnectFromTarget(Object target)
   {
      assert Assertions.check(isDocumentThread());
      // The updater's target is cleared on disconnect; the slots themselves stay in place.
      mBankUpdater.clearTarget();
   }

   @Override
   public int getSizeOfBank()
   {
      return mBankUpdater.getSizeOfBank();
   }

   @Override
   public void setSizeOfBank(int size)
   {
      mBankUpdater.setSizeOfBank(size);
   }

   @Override
   public int getCapacityOfBank()
   {
      return mBankUpdater.getCapacityOfBank();
   }

   @Override
   public Track getItemAt(int index)
   {
      // The updater returns the slot at the index, and it is cast to Track because every slot is a
      // TrackProxy.
      return (Track) mBankUpdater.getItemAt(index);
   }

   @Override
   public Track getChannel(int index)
   {
      // Channels and items are the same slots here.
      return getItemAt(index);
   }

   @Override
   public IntegerValue itemCount()
   {
      return mBankUpdater.getListItemCount();
   }

   @Override
   public SettableIntegerValue cursorIndex()
   {
      return mBankUpdater.getCursorIndex();
   }

   @Override
   public SettableIntegerValue scrollPosition()
   {
      return mBankUpdater.getScrollPosition();
   }

   @Override
   public BooleanValue canScrollBackwards()
   {
      return mBankUpdater.getCanScrollBackwards();
   }

   @Override
   public BooleanValue canScrollForwards()
   {
      return mBankUpdater.getCanScrollForwards();
   }

   @Override
   public void scrollBy(int itemOffset)
   {
      // Scrolling by items, by pages or into view moves the updater's scroll position, which
      // decides the track each slot shows.
      mBankUpdater.scrollBy(itemOffset);
   }

   @Override
   public void scrollByPages(int pageOffset)
   {
      mBankUpdater.scrollByPages(pageOffset);
   }

   @Override
   public void scrollIntoView(int index)
   {
      mBankUpdater.scrollIntoView(index);
   }

   @Override
   public void setSkipDisabledItems(boolean skipDisabledItems)
   {
   }
}
