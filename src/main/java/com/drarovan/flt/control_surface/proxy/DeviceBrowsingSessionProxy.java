/*
 * Adapts a device-browsing target to the DeviceBrowsingSession API through the generic
 * browsing-session proxy. The three filter columns are fixed proxy objects created with the
 * session and returned by the getters. Only what they point at changes: they are attached to the
 * target's matching filters on connect and cleared on disconnect.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.BrowserFilterColumn;
import com.drarovan.extension.controller.api.DeviceBrowsingSession;

import unnamed.Assertions;
import unnamed.DeviceBrowsingTarget;

public class DeviceBrowsingSessionProxy extends DrarovanBrowsingSessionProxy<DeviceBrowsingTarget> implements DeviceBrowsingSession
{
	@Override
	public Class<DeviceBrowsingTarget> getTargetType()
	{
		return DeviceBrowsingTarget.class;
	}

	protected DeviceBrowsingSessionProxy(
			ControlSurfaceObject parent,
			BrowserProxy parentBrowser,
			int numFilterColumns,
			int numResultsHint)
	{
		super(parent, parentBrowser, numFilterColumns, numResultsHint);
	}
	
	protected void disconnectFromTarget(DeviceBrowsingTarget target)
	{
		assert Assertions.require(target != null);
		
		// Filters are cleared before the base class disconnects, the reverse of connectToTarget,
		// where the base attaches first.
		mCategoryFilter.clearTarget();
		mDeviceTypeFilter.clearTarget();
		mFileTypeFilter.clearTarget();
		
		super.disconnectFromTarget(target);
	}

	@Override
	protected void connectToTarget(DeviceBrowsingTarget target)
	{
		assert Assertions.require(target != null);

		super.connectToTarget(target);
		
		mCategoryFilter.setTarget(target.getCategoryFilter());
		mDeviceTypeFilter.setTarget(target.getDeviceTypeFilter());
		mFileTypeFilter.setTarget(target.getFileTypeFilter());
	}
	
	@Override
	public BrowserFilterColumn getCategoryFilter()
	{
		return mCategoryFilter;
	}

	@Override
	public BrowserFilterColumn getDeviceTypeFilter()
	{
		return mDeviceTypeFilter;
	}

	@Override
	public BrowserFilterColumn getFileTypeFilter()
	{
		return mFileTypeFilter;
	}

	/**
	 * Created once per session, so callers holding a column keep the same object across target
	 * changes.
	 */
	private final BrowserFilterColumnProxy mCategoryFilter = new BrowserFilterColumnProxy(this);
	private final BrowserFilterColumnProxy mDeviceTypeFilter = new BrowserFilterColumnProxy(this);
	private final BrowserFilterColumnProxy mFileTypeFilter = new BrowserFilterColumnProxy(this);
}
