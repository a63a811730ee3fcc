package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.InputReader;
import com.drarovan.flt.library.metadata.master.DeviceInfo;
import com.drarovan.flt.library.metadata.master.PresetEntry;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** A preset location: its path, how many presets it holds, and (as a nested object) the device they are for. */
class SerializedReference extends PresetObjectReference {
    private String path;
    private int size;
    private PresetMetadataDeserializer device;

    @Override
    protected void readFields(InputReader input, List objectList) throws IOException {
        path = input.readString();
        size = input.readInt();
        if (size < 0) {
            throw new IOException("Invalid preset count: " + size);
        }
        device = (PresetMetadataDeserializer)readReference(input, objectList, PresetMetadataDeserializer.class);
    }

    @Override
    protected Object getContext() {
        return new PresetEntry(new File(path), size, (DeviceInfo)device.get());
    }
}
