/*
 * Drives a browser for a whole device chain. Start requests made on the control-surface thread are
 * queued with exec to the document thread. There, browsing inserts a device at the front or the
 * end of the connected chain, or does nothing when no chain is connected. The browser's target
 * follows the chain's preview session: it is set from that session's browser context on connect
 * and updated by a listener whenever the chain reports a new preview session. A null session
 * clears the target.
 */
package com.drarovan.flt.control_surface.proxy;

import unnamed.Assertions;
import unnamed.BrowserContext;
import unnamed.DeviceChainTarget;
import unnamed.Event;
import unnamed.InsertFirstDevice;
import unnamed.InsertLastDevice;
import unnamed.Listener;
import unnamed.PreviewSession;

public class DeviceChainBrowserProxy extends AbstractDeviceBrowserProxy
{
    public void startBrowsingToInsertFirstDevice()
    {
        assert Assertions.check(isControlSurfaceThread());
        exec(this::doStartBrowsingToInsertFirstDevice);
    }
    
    private void doStartBrowsingToInsertFirstDevice()
    {
        assert Assertions.check(isDocumentThread());

        if (mDeviceChain != null)
        {
            doStartBrowsing(new InsertFirstDevice(mDeviceChain));
        }
    }
    
    public void startBrowsingToInsertLastDevice()
    {
        assert Assertions.check(isControlSurfaceThread());
        exec(this::doStartBrowsingToInsertLastDevice);
    }
    
    private void doStartBrowsingToInsertLastDevice()
    {
        assert Assertions.check(isDocumentThread());

        if (mDeviceChain != null)
        {
            doStartBrowsing(new InsertLastDevice(mDeviceChain));
        }
    }

    @Override
	public void startBrowsing()
    {
		// The generic start request appends to the end of the chain.
		startBrowsingToInsertLastDevice();
    }
	
	public void connectToDeviceChain(DeviceChainTarget deviceChain)
	{
		assert Assertions.require(deviceChain != null);
		assert Assertions.require(mDeviceChain == null);
		
		mDeviceChain = deviceChain;
		mDeviceChain.addPreviewSessionListener(mPreviewSessionListener);
				
		PreviewSession previewSession = mDeviceChain.getPreviewSession();

		if (previewSession != null)
		{
			setTarget((BrowserContext)previewSession.getBrowserContext());
		}
	}

	public void disconnectFromDeviceChain(DeviceChainTarget deviceChain)
	{
		assert Assertions.require(deviceChain != null);
		assert Assertions.require(mDeviceChain == deviceChain);
		
		var previewSession = deviceChain.getPreviewSession();
		
		// The target is cleared only when a preview session exists at disconnect time; with none,
		// setTarget is not called here.
		if (previewSession != null)
		{
			setTarget(null);
		}
		
		deviceChain.removePreviewSessionListener(mPreviewSessionListener);
		mDeviceChain = null;
	}
	
    public DeviceChainBrowserProxy(
            ControlSurfaceObject parent,
            int numFilterColumns,
            int numResultsHint)
    {
        super(parent, numFilterColumns, numResultsHint);
    }
	
	private final Listener mPreviewSessionListener = event ->
	{
		// The event carries the new preview session; unlike DeviceBrowserProxy, the change is
		// applied at once rather than deferred to the end of the event.
		PreviewSession previewSession = (PreviewSession)((Event)event).getNewValue();
		setTarget(previewSession != null ? (BrowserContext)previewSession.getBrowserContext() : null);
	};

	private DeviceChainTarget mDeviceChain;
}
