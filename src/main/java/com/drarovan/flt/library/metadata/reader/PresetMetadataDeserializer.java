/*
 * Reads serialized preset fields from an InputReader and turns them into a DeviceInfo. The stream
 * holds the name and the creator, then a flag and an optional content type, then a tag count
 * followed by that many tags. Each tag is read by an ApiIdReader that PluginHostConnection takes
 * from the stream. getContext builds the result from whatever readFields last stored.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.InputReader;
import com.drarovan.flt.library.metadata.master.DeviceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceType;

class PresetMetadataDeserializer extends SerializedObject {

    private String name;

    private String creator;

    private DeviceType contentType;

    private List tags;

    @Override
    protected void readFields(InputReader fi, List references) throws IOException {
        // The references list is ignored, so both entry points read the same layout.
        readFields(fi);
    }

    public void readFields(InputReader fi) throws IOException {
        name = fi.readString();
        creator = fi.readString();

        boolean hasContentType = fi.readBoolean();
        // When the flag is false, the content type defaults to SAME_AS_DEVICE.
        contentType = DeviceType.SAME_AS_DEVICE;
        if (hasContentType) {
            contentType = PluginHostConnection.readDeviceType(fi);
        }

        int nTags = fi.readInt();
        // A negative count is rejected before the list is built, and a count of zero gives an
        // empty tag list.
        if (nTags < 0) {
            throw new IOException("Invalid tag count: " + nTags);
        }
        tags = new ArrayList();
        for (int n = 0; n < nTags; n++) {
            // readApiId uses the same stream to choose the reader, which then reads the tag value.
            ApiIdReader reader = PluginHostConnection.readApiId(fi);
            tags.add(reader.read(fi));
        }
    }

    protected DeviceInfo toMetadata() {
        return DeviceInfo.create(name, creator, contentType, tags);
    }

    @Override
    protected Object getContext() {
        return toMetadata();
    }
}
