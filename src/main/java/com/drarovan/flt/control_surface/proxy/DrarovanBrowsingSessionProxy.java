package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.flt.control_surface.values.ComputedIntegerValue;

import unnamed.Assertions;
import unnamed.BrowserContext;
import unnamed.ControlTarget;
import unnamed.Listener;
import unnamed.MediaLibrary;
import unnamed.PresetBrowsingTarget;

/**
 * A browsing session of an extension's browser: while the browser has a browsing open, its target is the media
 * library's session of the session's kind (presets, devices), the one the browser panels show.
 */
public abstract class DrarovanBrowsingSessionProxy<T> extends ControlSurfaceObjectProxy<T>
{
   private final BrowserProxy mParentBrowser;
   private final int mNumFilterColumns;
   private final int mNumResultsHint;
   private final ComputedIntegerValue mHitCount = new ComputedIntegerValue(this, 0);
   private ControlTarget mObserved;
   private final Listener mResultsListener = event -> updateHitCount();

   protected DrarovanBrowsingSessionProxy(
         ControlSurfaceObject parent,
         BrowserProxy parentBrowser,
         int numFilterColumns,
         int numResultsHint)
   {
      super(parent);
      mParentBrowser = parentBrowser;
      mNumFilterColumns = numFilterColumns;
      mNumResultsHint = numResultsHint;
   }

   public BrowserProxy getParentBrowser()
   {
      return mParentBrowser;
   }

   /** The number of results the session lists (after its filters and search). */
   public IntegerValue getHitCount()
   {
      return mHitCount;
   }

   /** Follows the browser's browsing: the library's session of this kind while one is open, else none (also
    * when the program runs without a media library). */
   void browsingChanged(BrowserContext browsing)
   {
      assert Assertions.check(isDocumentThread());
      setTarget(browsing == null || !MediaLibrary.hasInstance() ? null
         : MediaLibrary.getInstance().getSession().sessionOf(getTargetType()));
   }

   @Override
   protected void connectToTarget(T target)
   {
      assert Assertions.require(target != null);
      mObserved = (ControlTarget) target;
      if (target instanceof PresetBrowsingTarget)
      {
         // a browser that shows the presets sets the flag, as the presets tab does
         ((PresetBrowsingTarget) target).getBrowserSetting().setEnabled(true);
      }
      mObserved.addListener(mResultsListener);
      updateHitCount();
   }

   @Override
   protected void disconnectFromTarget(T target)
   {
      assert Assertions.require(target != null);
      mObserved.removeListener(mResultsListener);
      mObserved = null;
      mHitCount.unassigned();
   }

   private void updateHitCount()
   {
      if (mObserved != null)
      {
         mHitCount.setIntegerValue(mObserved.getSize());
      }
   }
}
