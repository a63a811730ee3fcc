/*
 * Exposes a fixed number of device slots that page over the devices of a target device chain.
 * Sizing, scrolling, cursor and observable values are all forwarded to one BankItemTargetUpdater
 * that is built around the slot proxies. The bank target is rebuilt on connect and whenever the
 * skip-disabled flag or the device matcher changes; it is filtered through a matcher if one
 * applies, otherwise it is the chain's plain device list. Navigation and insertion requests check
 * their arguments on the calling side, then do their work inside exec, where the document-thread
 * assertions hold. That work either retargets this proxy to a layer's or named chain's device
 * chain, or starts a browser session for inserting a device.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.Device;
import com.drarovan.extension.controller.api.DeviceBank;
import com.drarovan.extension.controller.api.DeviceChain;
import com.drarovan.extension.controller.api.DeviceMatcher;
import com.drarovan.extension.controller.api.HardwareActionBindable;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.extension.controller.api.SettableIntegerValue;
import com.drarovan.flt.document.core.iface.Document;

import java.util.List;
import java.util.Objects;

import unnamed.Assertions;
import unnamed.ChainEntry;
import unnamed.ControlSurfaceBankProxy;
import unnamed.DeviceBehavior;
import unnamed.DeviceChainTarget;
import unnamed.InsertAfterDevice;
import unnamed.InsertFirstDevice;
import unnamed.LayerGroup;
import unnamed.LayeredDevice;
import unnamed.KeyPad;
import unnamed.MathUtil;
import unnamed.NamedChain;
import unnamed.ParameterException;
import unnamed.BrowserContext;

public class DeviceBankProxy extends ControlSurfaceDocumentObjectProxy<DeviceChainTarget> implements ControlSurfaceBankProxy, DeviceBank
{
	/**
	 * Does nothing while no target is connected; connectToTarget later builds the bank target from
	 * whatever filter settings are current by then.
	 */
	private void updateBankTarget()
	{
		assert Assertions.check(isDocumentThread());

		var target = getTarget();

		if (target != null)
		{
			mDeviceBankUpdater.setTarget(createBankTarget(target));
		}
	}

	/**
	 * Flag off returns the user matcher, which may be null, meaning no filtering. Flag on with no
	 * matcher yields only an ActiveDeviceMatcher. Flag on with a matcher yields an
	 * AndDeviceMatcher that requires both to match.
	 */
	private AbstractDeviceMatcher getEffectiveDeviceMatcher()
	{
		assert Assertions.check(isDocumentThread());

		if (mSkipDisabledItems)
		{
			if (mDeviceMatcher == null)
			{
				return new ActiveDeviceMatcher();
			}
			else
			{
				return new AndDeviceMatcher(new AbstractDeviceMatcher[]{new ActiveDeviceMatcher(), mDeviceMatcher});
			}
		}
		else
		{
			return mDeviceMatcher;
		}
	}

	private BankTarget createBankTarget(DeviceChainTarget deviceChainTarget)
	{
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(deviceChainTarget != null);

		var deviceMatcher = getEffectiveDeviceMatcher();

		// A null matcher from getEffectiveDeviceMatcher selects the unfiltered device list of the
		// chain.
		if (deviceMatcher != null)
		{
			return new MatchingPlaybackDevicesBankTarget(deviceChainTarget, deviceMatcher);
		}
		else
		{
			return BankTarget.create(deviceChainTarget.getDevices());
		}
	}

	@Override
	public int getSizeOfBank()
	{
		return mDeviceBankUpdater.getSizeOfBank();
	}

	@Override
	public void setSizeOfBank(int numItems)
	{
		mDeviceBankUpdater.setSizeOfBank(numItems);
	}

	@Override
	public int getCapacityOfBank()
	{
		return mDeviceBankUpdater.getCapacityOfBank();
	}

	@Override
	public Class<DeviceChainTarget> getTargetType()
	{
		return DeviceChainTarget.class;
	}

	@Override
	public Device getItemAt(int index)
	{
		return (Device)mDeviceBankUpdater.getItemAt(index);
	}

	@Override
	public void scrollIntoView(int index)
	{
		newSince(7);

		mDeviceBankUpdater.scrollIntoView(index);
	}

	@Override
	public void scrollBy(int offset)
	{
		mDeviceBankUpdater.scrollBy(offset);
	}

	@Override
	public void doStepForwards()
	{
		mDeviceBankUpdater.doScrollForwards();
	}

	@Override
	public void doStepBackwards()
	{
		mDeviceBankUpdater.doScrollBackwards();
	}

	@Override
	public void scrollByPages(int numPages)
	{
		mDeviceBankUpdater.scrollByPages(numPages);
	}

    public void navigateToDeviceLayer(int deviceSlot, int index)
    {
        // The slot and the lower bound of the layer index are checked up front. The upper bound is
        // only known inside exec, so an index at or past the layer count is silently ignored
        // there, as is a device that is not layered or whose content is not a LayerGroup.
        validIndex(mDeviceProxies, deviceSlot);

        if (index < 0)
            throw new ParameterException("layerIndex must be >= 0");

        exec(() ->
        {
            var device = mDeviceProxies[deviceSlot].getDevice();
            if (device instanceof LayeredDevice layered && ((DeviceBehavior)layered.getBehavior()).getContent() instanceof LayerGroup layerGroup)
            {
                if (index < layerGroup.getLayerCount())
                {
                    var layer = layerGroup.getLayer(index);
                    setTarget(layer.getDeviceChain());
                }
            }
        });
    }

    public void navigateToKeyPad(int deviceSlot, int keyIndex)
    {
        validIndex(mDeviceProxies, deviceSlot);

        // Keys are limited to 0..127 before exec runs. Inside, only a key that has a layer
        // retargets the bank; a key without one, or a device that is not a KeyPad, leaves the
        // target unchanged.
        if (keyIndex < 0 || keyIndex > 127)
            throw new ParameterException("Invalid key");

        exec(() ->
        {
            var device = mDeviceProxies[deviceSlot].getDevice();
            if (device instanceof LayeredDevice layered && ((DeviceBehavior)layered.getBehavior()).getContent() instanceof KeyPad keyPad)
            {
                var key = keyPad.getKey(keyIndex);
                var layer = key.getLayer();
                if (layer != null)
                {
                    setTarget(layer.getDeviceChain());
                }
            }
        });
    }

    public void navigateToDeviceSlot(int deviceSlot, String chain)
    {
        validIndex(mDeviceProxies, deviceSlot);
        notNull(chain, "chain");

        exec(() ->
        {
            var device = mDeviceProxies[deviceSlot].getDevice();
            if (device instanceof LayeredDevice layered)
            {
                var chainSpecs = (List<ChainEntry>)((DeviceBehavior)layered.getBehavior()).getChainEntries();

                // Entries are scanned in order and the return stops at the first NamedChain whose
                // name equals chain exactly, so duplicate names resolve to the earliest entry.
                // When nothing matches, the target stays as it was.
                for (var chainSpec: chainSpecs)
                {
                    if (chainSpec instanceof NamedChain named && named.getName().equals(chain))
                    {
                        var deviceChain = named.getLayer().getDeviceChain();
                        setTarget(deviceChain);
                        return;
                    }
                }
            }
        });
    }

	@Override
	public void scrollPageUp()
	{
		// The page and single-step shortcuts map onto the same updater calls as scrollByPages and
		// scrollBy, with -1 for backwards and 1 for forwards.
		mDeviceBankUpdater.scrollByPages(-1);
	}

	@Override
	public void scrollPageDown()
	{
		mDeviceBankUpdater.scrollByPages(1);
	}

	@Override
	public void scrollUp()
	{
		mDeviceBankUpdater.scrollBy(-1);
	}

	@Override
	public void scrollDown()
	{
		mDeviceBankUpdater.scrollBy(1);
	}

	@Override
	public void scrollTo(int slot)
	{
		// Same updater call as scrollIntoView, without the newSince(7) call.
		mDeviceBankUpdater.scrollIntoView(slot);
	}

	@Override
	public Device getDevice(int index)
	{
		return (Device)mDeviceBankUpdater.getItemAt(index);
	}
	
	
	protected DeviceBankProxy(DeviceChainProxy deviceChainSection, int size, int index)
	{
		super(deviceChainSection);
		
		// The key must be set before the loop, because each slot's key is built from getKey().
		// With size 3, the slots get "Device Chain / Device 0" through "Device Chain / Device 2",
		// all sharing the same index and chain section.
		setKey("Device Chain");

		if (size < 1)
			throw new ParameterException("At least 1 device is required.");
		
		mDeviceChainSection = deviceChainSection;
		mNumDevices = size;
		
		mDeviceProxies = new DeviceProxy[mNumDevices];

		for (int deviceIndex = 0; deviceIndex < mNumDevices; ++deviceIndex)
		{
			mDeviceProxies[deviceIndex] = new DeviceProxy(this, getKey() + " / Device " + deviceIndex, index, deviceChainSection);
		}
		
		// Created only after the array is filled, since the updater receives the slot proxies.
		mDeviceBankUpdater = new BankItemTargetUpdater(this, mDeviceProxies);
	}
	
	protected Document getDocumentFromTarget(DeviceChainTarget target)
	{
		return target.getDocument();
	}
	
	public DeviceChain getDeviceChain()
	{
		return mDeviceChainSection;
	}
	
	public IntegerValue itemCount()
	{
		return mDeviceBankUpdater.getListItemCount();
	}
	
	public SettableIntegerValue cursorIndex()
	{
		return mDeviceBankUpdater.getCursorIndex();
	}

    public void setSkipDisabledItems(boolean skipDisabledItems)
    {
        newSince(11);

        exec(() ->
        {
            doSetSkipDisabledItems(skipDisabledItems);
        });
    }
    
    private void doSetSkipDisabledItems(boolean skipDisabledItems)
    {
        assert Assertions.check(isDocumentThread());
        
        // Skips the rebuild when the flag is unchanged, so repeated calls with the same value cost
        // nothing.
        if (mSkipDisabledItems != skipDisabledItems)
        {
            mSkipDisabledItems = skipDisabledItems;
            updateBankTarget();
        }
    }

	@Override
	public BooleanValue canScrollForwards()
	{
		return mDeviceBankUpdater.getCanScrollForwards();
	}

	@Override
	public BooleanValue canScrollBackwards()
	{
		return mDeviceBankUpdater.getCanScrollBackwards();
	}

	@Override
	public SettableIntegerValue scrollPosition()
	{
		return mDeviceBankUpdater.getScrollPosition();
	}
	
	public void browseToInsertDevice(int slotIndex)
	{
		assert Assertions.check(isControlSurfaceThread());
		// slotIndex may equal getSizeOfBank(), which places the insertion just after the last
		// visible slot; the assertion in doBrowseToInsertDevice allows the same inclusive range.
		inRange(slotIndex, 0, getSizeOfBank(), "index");
	
		exec(() ->
		{
			doBrowseToInsertDevice(slotIndex);
		});
	}

	private void doBrowseToInsertDevice(int slotIndex)
	{
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(slotIndex >= 0 && slotIndex <= getSizeOfBank());

		var deviceChainSection = getTarget();

		if (deviceChainSection != null)
		{
			// Converts the slot into an absolute device position. With scroll position 4 and slot
			// 2 this gives 6; with only 5 devices, the clamp turns that into 5, which inserts
			// after the last device. A result of 0 has no preceding device, so InsertFirstDevice
			// is used instead.
			var insertBeforeDeviceIndex = mDeviceBankUpdater.getScrollPositionValue() + slotIndex;

			insertBeforeDeviceIndex = MathUtil.clamp(insertBeforeDeviceIndex, 0, deviceChainSection.getDeviceCount());

			if (insertBeforeDeviceIndex > 0)
			{
				// Insert after device at index - 1
				var targetDevice = deviceChainSection.getDevice(insertBeforeDeviceIndex - 1);
				BrowserContext.start(null, new InsertAfterDevice(targetDevice));
			}
			else
			{
				// Insert before first device
				BrowserContext.start(null, new InsertFirstDevice(deviceChainSection));
			}
		}
	}
	
	@Override
	protected void connectToTarget(DeviceChainTarget target)
	{
		assert Assertions.checkThread(isDocumentThread());
		assert Assertions.require(target != null);

		// The bank target is built with the matcher and flag as they stand now, before observers
		// on the target are connected.
		mDeviceBankUpdater.setTarget(createBankTarget(target));
		connectObservers(target);
	}
	
	@Override
	protected void disconnectFromTarget(DeviceChainTarget target)
	{
		assert Assertions.checkThread(isDocumentThread());
		
		// Only the updater's target is cleared; the matcher and skip flag stay, so a later connect
		// reuses them.
		mDeviceBankUpdater.clearTarget();
	}
	
	@Override
	public void setDeviceMatcher(DeviceMatcher deviceMatcher)
	{
		newSince(12);

		var deviceMatcherImpl = AbstractDeviceMatcher.get(deviceMatcher);

		// During driver initialization the wrapped matcher is stored directly, without exec or a
		// rebuild, and takes effect the next time createBankTarget runs, such as on
		// connectToTarget. Later calls go through exec and doSetDeviceMatcher.
		if (isInitializingDriver())
		{
			mDeviceMatcher = deviceMatcherImpl;
		}
		else
		{
			exec(() ->
			{
				doSetDeviceMatcher(deviceMatcherImpl);
			});
		}
	}

	private void doSetDeviceMatcher(AbstractDeviceMatcher deviceMatcher)
	{
		assert Assertions.check(isDocumentThread());

		// Objects.equals handles null on either side: setting null when already null does nothing,
		// while any change, including clearing to null, rebuilds the bank target.
		if (!Objects.equals(deviceMatcher, mDeviceMatcher))
		{
			mDeviceMatcher = deviceMatcher;

			updateBankTarget();
		}
	}

	/// @deprecated Use itemCount() instead.
	@Override
	public void addDeviceCountObserver(IntegerValueChangedCallback callback)
	{
		deprecated(1, 2, "Use itemCount().addValueObserver(callback)");

		mDeviceBankUpdater.getListItemCount().addValueObserver(callback);
	}
	
	/// @deprecated Use canScrollForwards() instead.
	@Override
	public void addCanScrollDownObserver(BooleanValueChangedCallback callback)
	{
		deprecated(1, 2, "Use canScrollForwards() instead");

		mDeviceBankUpdater.getCanScrollForwards().addValueObserver(callback);
	}
	
	/// @deprecated Use canScrollBackwards() instead.
	@Override
	public void addCanScrollUpObserver(BooleanValueChangedCallback callback)
	{
		deprecated(1, 2, "Use canScrollBackwards() instead");

		mDeviceBankUpdater.getCanScrollBackwards().addValueObserver(callback);
	}

	/// @deprecated Use scrollPosition() instead.
	@Override
	public void addScrollPositionObserver(IntegerValueChangedCallback callback, int notifyWhenOutsideCount)
	{
		deprecated(1, 2, "Use scrollPosition() instead");

		// notifyWhenOutsideCount is passed unchanged to the scroll position value.
		mDeviceBankUpdater.getScrollPosition().addValueObserver(callback, notifyWhenOutsideCount);
	}

	@Override
	public HardwareActionBindable scrollPageForwardsAction()
	{
		// The bindable actions come from the updater, so they scroll the same bank as the direct
		// scroll methods.
		return mDeviceBankUpdater.scrollPageForwardsAction();
	}

	@Override
	public HardwareActionBindable scrollPageBackwardsAction()
	{
		return mDeviceBankUpdater.scrollPageBackwardsAction();
	}

	@Override
	public HardwareActionBindable scrollForwardsAction()
	{
		return mDeviceBankUpdater.scrollForwardsAction();
	}

	@Override
	public HardwareActionBindable scrollBackwardsAction()
	{
		return mDeviceBankUpdater.scrollBackwardsAction();
	}
	
	
	/**
	 * Equals the length of mDeviceProxies; it is fixed at construction and is at least 1.
	 */
	private final int mNumDevices;
	private final DeviceProxy[] mDeviceProxies;
	private final BankItemTargetUpdater mDeviceBankUpdater;
	private final DeviceChain mDeviceChainSection;
	/**
	 * Filter state read by getEffectiveDeviceMatcher; it changes through exec, or directly during
	 * driver initialization for the matcher.
	 */
	private boolean mSkipDisabledItems = false;
	private AbstractDeviceMatcher mDeviceMatcher;
}
