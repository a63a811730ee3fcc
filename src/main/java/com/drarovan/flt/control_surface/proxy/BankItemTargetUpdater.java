package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.HardwareActionBindable;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.extension.controller.api.SettableIntegerValue;
import com.drarovan.flt.control_surface.values.ComputedBooleanValue;
import com.drarovan.flt.control_surface.values.ComputedIntegerValue;

import java.util.ArrayList;
import java.util.List;

import unnamed.Assertions;
import unnamed.BankItemTarget;
import unnamed.Listener;
import unnamed.ParameterException;

/**
 * Keeps the items of a bank (its proxies) on a window of the row of targets the bank scrolls through: item i of the
 * bank gets the target at scroll position + i, and learns its position in the row. It scrolls on the document
 * thread, publishes the scroll position, the row's length and whether it can scroll on, and can have slaves that
 * scroll with it (the clip slots of the tracks follow the scene bank).
 */
public class BankItemTargetUpdater
{
   private final ControlSurfaceObject mOwner;
   private final ControlSurfaceProxy[] mItems;
   private int mSizeOfBank;
   private BankItemTarget mTarget;
   private int mScrollPositionOnDocumentThread;
   private int mCursorIndexOnDocumentThread = -1;
   private final ScrollPositionValue mScrollPosition;
   private final CursorIndexValue mCursorIndex;
   private final ComputedIntegerValue mListItemCount;
   private final ComputedBooleanValue mCanScrollBackwards;
   private final ComputedBooleanValue mCanScrollForwards;
   private final List<BankItemTargetUpdater> mScrollPositionSlaves = new ArrayList<>(1);
   private final Listener mTargetListener = event -> update();

   public BankItemTargetUpdater(ControlSurfaceObject owner, ControlSurfaceProxy[] items)
   {
      assert Assertions.check(owner != null);
      assert Assertions.check(items != null);
      mOwner = owner;
      mItems = items;
      mSizeOfBank = items.length;
      mScrollPosition = new ScrollPositionValue(owner);
      mCursorIndex = new CursorIndexValue(owner);
      mListItemCount = new ComputedIntegerValue(owner, 0);
      mCanScrollBackwards = new ComputedBooleanValue(owner, false);
      mCanScrollForwards = new ComputedBooleanValue(owner, false);
   }

   // the row

   /**
    * Takes the row of targets (on the document thread) and puts the bank's window on it.
    */
   public void setTarget(BankItemTarget target)
   {
      assert Assertions.check(mOwner.isDocumentThread());
      if (target == mTarget)
         return;
      stopObserving();
      mTarget = target;
      if (mTarget instanceof BankTarget)
         ((BankTarget) mTarget).addListener(mTargetListener);
      update();
   }

   public void clearTarget()
   {
      setTarget(null);
   }

   private void stopObserving()
   {
      if (mTarget instanceof BankTarget)
         ((BankTarget) mTarget).removeListener(mTargetListener);
   }

   private int getRowLength()
   {
      return mTarget != null ? mTarget.size() : 0;
   }

   /**
    * Gives each item the target at its place in the window and tells it its position in the row.
    */
   private void update()
   {
      assert Assertions.check(mOwner.isDocumentThread());
      final int length = getRowLength();
      mScrollPositionOnDocumentThread = Math.max(0, Math.min(mScrollPositionOnDocumentThread, length - 1));
      for (int i = 0; i < mItems.length; i++)
      {
         final int index = mScrollPositionOnDocumentThread + i;
         final Object target = i < mSizeOfBank && index < length ? mTarget.get(index) : null;
         mItems[i].setTarget(target);
         if (mItems[i] instanceof BankItemWithPosition)
         {
            final ComputedIntegerValue position = ((BankItemWithPosition) mItems[i]).getBankItemPosition();
            if (target != null)
               position.setIntegerValue(index);
            else
               position.unassigned();
         }
      }
      mListItemCount.setIntegerValue(length);
      mScrollPosition.setIntegerValue(mTarget != null ? mScrollPositionOnDocumentThread : -1);
      mCanScrollBackwards.setBoolValue(mTarget != null && mScrollPositionOnDocumentThread > 0);
      mCanScrollForwards.setBoolValue(mScrollPositionOnDocumentThread + mSizeOfBank < length);
   }

   // scrolling

   /**
    * Scrolls the window to start at the position (on the document thread), kept within the row; the slaves follow
    * when told to.
    */
   public void doScrollTo(int position, boolean updateSlaves)
   {
      assert Assertions.check(mOwner.isDocumentThread());
      final int last = Math.max(0, getRowLength() - 1);
      final int newPosition = Math.max(0, Math.min(position, last));
      if (newPosition != mScrollPositionOnDocumentThread)
      {
         mScrollPositionOnDocumentThread = newPosition;
         update();
      }
      if (updateSlaves)
      {
         for (BankItemTargetUpdater slave : mScrollPositionSlaves)
            slave.doScrollTo(newPosition, false);
      }
   }

   private void doScrollBy(int offset)
   {
      doScrollTo(mScrollPositionOnDocumentThread + offset, true);
   }

   private void doScrollIntoView(int index)
   {
      if (index < mScrollPositionOnDocumentThread)
         doScrollTo(index, true);
      else if (index >= mScrollPositionOnDocumentThread + mSizeOfBank)
         doScrollTo(index - mSizeOfBank + 1, true);
   }

   public void scrollBy(int offset)
   {
      mOwner.exec(() -> doScrollBy(offset));
   }

   public void scrollByPages(int pages)
   {
      mOwner.exec(() -> doScrollBy(pages * mSizeOfBank));
   }

   public void scrollIntoView(int index)
   {
      mOwner.exec(() -> doScrollIntoView(index));
   }

   public void doScrollForwards()
   {
      scrollBy(1);
   }

   public void doScrollBackwards()
   {
      scrollBy(-1);
   }

   public HardwareActionBindable scrollBackwardsAction()
   {
      return new DocumentAction(mOwner, () -> doScrollBy(-1));
   }

   public HardwareActionBindable scrollForwardsAction()
   {
      return new DocumentAction(mOwner, () -> doScrollBy(1));
   }

   public HardwareActionBindable scrollPageBackwardsAction()
   {
      return new DocumentAction(mOwner, () -> doScrollBy(-mSizeOfBank));
   }

   public HardwareActionBindable scrollPageForwardsAction()
   {
      return new DocumentAction(mOwner, () -> doScrollBy(mSizeOfBank));
   }

   /**
    * The slave scrolls to where this updater scrolls.
    */
   public void addScrollPositionSlave(BankItemTargetUpdater slave)
   {
      if (!mScrollPositionSlaves.contains(slave))
         mScrollPositionSlaves.add(slave);
   }

   public void removeScrollPositionSlave(BankItemTargetUpdater slave)
   {
      mScrollPositionSlaves.remove(slave);
   }

   // the window

   public int getSizeOfBank()
   {
      return mSizeOfBank;
   }

   /**
    * Narrows (or widens, up to the capacity) the window.
    */
   public void setSizeOfBank(int size)
   {
      if (size < 0 || size > mItems.length)
         throw new ParameterException("Invalid bank size: " + size + ", which is not in the range: 0.." + mItems.length + ".");
      mOwner.exec(() -> {
         mSizeOfBank = size;
         update();
      });
   }

   public int getCapacityOfBank()
   {
      return mItems.length;
   }

   public Object getItemAt(int index)
   {
      if (index < 0 || index >= mItems.length)
         throw new ParameterException("Invalid index: " + index + ", which is not in the range: 0.." + (mItems.length - 1) + ".");
      return mItems[index];
   }

   /** Where the window starts in the row, as the document thread has it. */
   public int getScrollPositionValue()
   {
      assert Assertions.check(mOwner.isDocumentThread());
      return mScrollPositionOnDocumentThread;
   }

   public ScrollPositionValue getScrollPosition()
   {
      return mScrollPosition;
   }

   public SettableIntegerValue getCursorIndex()
   {
      return mCursorIndex;
   }

   public IntegerValue getListItemCount()
   {
      return mListItemCount;
   }

   public BooleanValue getCanScrollBackwards()
   {
      return mCanScrollBackwards;
   }

   public BooleanValue getCanScrollForwards()
   {
      return mCanScrollForwards;
   }

   /**
    * Where the window starts in the row; -1 while the bank has no row.
    */
   public final class ScrollPositionValue extends ComputedIntegerValue implements SettableIntegerValue
   {
      ScrollPositionValue(ControlSurfaceObject parent)
      {
         super(parent, -1);
      }

      @Override
      public void set(int value)
      {
         mOwner.exec(() -> doScrollTo(value, true));
      }

      @Override
      public void inc(int amount)
      {
         scrollBy(amount);
      }

      /**
       * Observes the position; while the bank has no row the observer sees valueWhenUnassigned.
       */
      public void addValueObserver(IntegerValueChangedCallback callback, int valueWhenUnassigned)
      {
         addValueObserver((IntegerValueChangedCallback) value -> callback.valueChanged(value < 0 ? valueWhenUnassigned : value));
      }
   }

   /**
    * The index in the window of the item the bank's cursor is on; -1 for none.
    */
   private final class CursorIndexValue extends ComputedIntegerValue implements SettableIntegerValue
   {
      CursorIndexValue(ControlSurfaceObject parent)
      {
         super(parent, -1);
      }

      @Override
      public void set(int value)
      {
         mOwner.exec(() -> {
            mCursorIndexOnDocumentThread = value >= -1 && value < mSizeOfBank ? value : -1;
            setIntegerValue(mCursorIndexOnDocumentThread);
         });
      }

      @Override
      public void inc(int amount)
      {
         mOwner.exec(() -> {
            final int index = mCursorIndexOnDocumentThread + amount;
            mCursorIndexOnDocumentThread = index >= 0 && index < mSizeOfBank ? index : mCursorIndexOnDocumentThread;
            setIntegerValue(mCursorIndexOnDocumentThread);
         });
      }
   }
}
