package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.Browser;
import com.drarovan.extension.controller.api.DeviceBrowsingSession;
import com.drarovan.extension.controller.api.PresetBrowsingSession;

import unnamed.Assertions;
import unnamed.BrowserAction;
import unnamed.BrowserContext;

/**
 * A browser an extension opens: its target is the browsing that is open ({@link BrowserContext}), so the proxy exists
 * while one is open.
 */
public abstract class BrowserProxy extends ControlSurfaceObjectProxy<BrowserContext> implements Browser
{
   private final int mNumFilterColumns;
   private final int mNumResultsHint;
   private final PresetBrowsingSessionProxy mPresetSession;
   private final DeviceBrowsingSessionProxy mDeviceSession;

   protected BrowserProxy(ControlSurfaceObject parent, int numFilterColumns, int numResultsHint)
   {
      super(parent);
      mNumFilterColumns = numFilterColumns;
      mNumResultsHint = numResultsHint;
      mPresetSession = new PresetBrowsingSessionProxy(this, this, numFilterColumns, numResultsHint);
      mDeviceSession = new DeviceBrowsingSessionProxy(this, this, numFilterColumns, numResultsHint);
   }

   @Override
   public PresetBrowsingSession getPresetSession()
   {
      return mPresetSession;
   }

   @Override
   public DeviceBrowsingSession getDeviceSession()
   {
      return mDeviceSession;
   }

   /** The sessions follow the browsing: they list the library while one is open. */
   @Override
   protected void targetChanged()
   {
      super.targetChanged();
      mPresetSession.browsingChanged(getTarget());
      mDeviceSession.browsingChanged(getTarget());
   }

   @Override
   public Class getTargetType()
   {
      return BrowserContext.class;
   }

   public int getNumFilterColumns()
   {
      return mNumFilterColumns;
   }

   public int getNumResultsHint()
   {
      return mNumResultsHint;
   }

   /** Opens the browser for the action (on the document thread); the browsing becomes the target. */
   protected void doStartBrowsing(BrowserAction action)
   {
      assert Assertions.check(isDocumentThread());
      setTarget(BrowserContext.start(null, action));
   }

   @Override
   protected void connectToTarget(BrowserContext target)
   {
   }

   @Override
   protected void disconnectFromTarget(BrowserContext target)
   {
   }
}
