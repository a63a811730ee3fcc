/*
 * Drives a device browser from the control surface. Public start methods run on the
 * control-surface thread and use exec to queue work onto the document thread. There, a browsing
 * action is built from the connected device, or from the section proxy's device chain when no
 * device is connected. The browser's target follows the connected device's insert-session value:
 * connecting subscribes to it and sets the target from its current value, later changes are
 * applied at the end of the event, and disconnecting unsubscribes and clears the target. Only one
 * device and one insert-session value may be connected at a time.
 */
package com.drarovan.flt.control_surface.proxy;

import java.util.Objects;

import unnamed.Assertions;
import unnamed.BrowserContext;
import unnamed.InsertAfterDevice;
import unnamed.InsertLastDevice;
import unnamed.ObservableValue;
import unnamed.ReplaceDevice;
import unnamed.Listener;
import unnamed.Track2;

public class DeviceBrowserProxy extends AbstractDeviceBrowserProxy
{
	private void updateContextInsertSession()
	{
		// Runs deferred at the end of an event, by which time a disconnect may have cleared
		// mInsertSessionValue, so a null field leaves the browser with no target.
		setTarget(mInsertSessionValue != null ? (BrowserContext)mInsertSessionValue.getValue() : null);
	}

    protected void startBrowsingToInsertFirstDevice()
    {
        assert Assertions.check(isDocumentThread());

        // Used when no device is connected; if the section has no device chain the request is
        // dropped, otherwise browsing inserts at the end of that chain.
        var deviceChainSection = mDeviceChainSection.getDeviceChain();
        
        if (deviceChainSection != null)
        {
            doStartBrowsing(new InsertLastDevice(deviceChainSection));
        }
    }
	
	public void startBrowsingToReplaceDevice()
	{
		assert Assertions.check(isControlSurfaceThread());
		exec(this::doStartBrowsingToReplaceDevice);
	}
	
	private void doStartBrowsingToReplaceDevice()
	{
		assert Assertions.check(isDocumentThread());

		if (mDevice != null)
		{
			doStartBrowsing(new ReplaceDevice(mDevice));
		}
		else
		{
			startBrowsingToInsertFirstDevice();
		}
	}
	
	public void startBrowsingToInsertDevice()
	{
		assert Assertions.check(isControlSurfaceThread());
		exec(this::doStartBrowsingToInsertDevice);
	}
	
	private void doStartBrowsingToInsertDevice()
	{
		assert Assertions.check(isDocumentThread());
		
		if (mDevice != null)
		{
			doStartBrowsing(new InsertAfterDevice(mDevice));
		}
		else
		{
			startBrowsingToInsertFirstDevice();
		}
	}

	@Override
	public void startBrowsing()
	{
		// The generic start request replaces the connected device rather than inserting a new one.
		startBrowsingToReplaceDevice();
	}

	public void connectToDevice(Track2 device)
	{
		assert Assertions.require(device != null);
		assert Assertions.require(mDevice == null);
		
		mDevice = device;
		connectToContextInsertSessionValue(mDevice.getInsertSessionValue());
	}

	public void disconnectFromDevice(Track2 device)
	{
		assert Assertions.require(device != null);
		assert Assertions.require(mDevice == device);
		
		disconnectFromContextInsertSessionValue(device.getInsertSessionValue());
		
		mDevice = null;
	}

	public void connectToContextInsertSessionValue(ObservableValue insertSessionValue)
	{
		assert Assertions.require(insertSessionValue != null);
		assert Assertions.require(mInsertSessionValue == null);
		assert Assertions.check(isDocumentThread());

		connectObservers(insertSessionValue);
		insertSessionValue.addListener(mInsertSessionListener);
		mInsertSessionValue = insertSessionValue;
		setTarget((BrowserContext)mInsertSessionValue.getValue());
	}

	public void disconnectFromContextInsertSessionValue(ObservableValue insertSessionValue)
	{
		assert Assertions.check(isDocumentThread());
		assert Assertions.require(insertSessionValue != null);
		assert Assertions.check(Objects.equals(insertSessionValue, mInsertSessionValue));

		// Unwinds connect in reverse order: observers and the listener are removed before the
		// target is cleared, so a late change cannot retarget the browser after it.
		disconnectObservers(mInsertSessionValue);
		mInsertSessionValue.removeListener(mInsertSessionListener);
		setTarget(null);
		mInsertSessionValue = null;
	}
	
	public DeviceBrowserProxy(
	        ControlSurfaceObject parent,
	        int numFilterColumns,
	        int numResultsHint,
	        DeviceChainProxy deviceChainSection)
	{
		super(parent, numFilterColumns, numResultsHint);
		
	    mDeviceChainSection = deviceChainSection;
	}
	
	private final Listener mInsertSessionListener = event ->
	{
		runAtEndOfEvent(this::updateContextInsertSession);
	};
	
	private final DeviceChainProxy mDeviceChainSection;
	private Track2 mDevice;
	private ObservableValue mInsertSessionValue;
}
