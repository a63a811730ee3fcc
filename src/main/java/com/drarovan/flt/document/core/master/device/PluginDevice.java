/*
 * Ties a device to a plug-in id and to the file holding its state. pluginInfo and descriptor wrap
 * this device anew on each call. deviceState points exported projects at the state file under
 * plugins/, and parameterId strips the prefix so parameters made through DeviceBase.atom get short
 * ids.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.dawproject.FileReference;
import com.drarovan.flt.device.DeviceId;

import java.io.File;

/**
 * A plug-in device: the plug-in it runs and the file that holds its state. Its parameters are found as
 * {@code CONTENTS/<prefix><id>}.
 */
public abstract class PluginDevice extends DeviceBase implements PluginSource {
    private final DeviceId mDeviceId;
    private final File mContentFile;
    private final String mPrefix;

    protected PluginDevice(String name, DeviceId deviceId, File contentFile, String prefix) {
        super(name);
        mDeviceId = deviceId;
        mContentFile = contentFile;
        mPrefix = prefix;
    }

    public File contentFile() {
        return mContentFile;
    }

    @Override
    public String deviceId() {
        return mDeviceId.toString();
    }

    @Override
    public PluginInfo pluginInfo() {
        return new PluginInfo(mDeviceId);
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor(this);
    }

    @Override
    public FileReference deviceState() {
        final FileReference state = new FileReference();
        // Only the file name is kept: a state file abc.fxp in any folder gives plugins/abc.fxp.
        state.path = "plugins/" + mContentFile.getName();
        return state;
    }

    @Override
    protected String parameterId(String path) {
        // CONTENTS/ is stripped first and then the prefix: with prefix P, CONTENTS/P12 gives id
        // 12, and an id without the prefix stays as it is.
        final String id = super.parameterId(path);
        return id.startsWith(mPrefix) ? id.substring(mPrefix.length()) : id;
    }
}
