package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentRoot;

/**
 * The data a device keeps with its project: the content root its files are found in. Those who show the data hear it
 * refreshed.
 */
public class DeviceData {
    private final ContentRoot mContentRoot;
    private final List<Runnable> mRefreshListeners = new ArrayList<>();

    public DeviceData(ContentRoot contentRoot) {
        mContentRoot = contentRoot;
    }

    public ContentRoot getContentRoot() {
        return mContentRoot;
    }

    public void addRefreshListener(Runnable listener) {
        mRefreshListeners.add(listener);
    }

    /** Tells those who show the data to show it again. */
    public void refresh() {
        for (final Runnable listener : new ArrayList<>(mRefreshListeners)) {
            listener.run();
        }
    }
}
