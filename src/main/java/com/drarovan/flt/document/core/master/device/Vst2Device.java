/*
 * Represents a VST2 plug-in device of a document, with an integer sub id kept next to the name, id
 * and state file that the base device holds. Instances come only from create. It compares the
 * first four bytes of an existing state file with the chunk marker before calling the private
 * constructor. A missing path or a folder is not checked.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.device.Vst2DeviceId;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Vst2Device extends PluginDevice implements Vst2Source {
    /** Start of every VST2 preset and bank file. */
    private static final int CHUNK_MAGIC = 0x43636e4b;

    private final int mSubId;

    private Vst2Device(String name, Vst2DeviceId deviceId, int subId, File contentFile) {
        super(name, deviceId, contentFile, "PARAM");
        mSubId = subId;
    }

    /** Makes the device; its state file, when there, must be a VST2 preset or bank. */
    public static Vst2Device create(String name, Vst2DeviceId deviceId, int subId, File contentFile)
        throws SerializationException {
        if (contentFile.isFile()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(contentFile))) {
                if (in.readInt() != CHUNK_MAGIC) {
                    throw new SerializationException("Not a VST2 preset: " + contentFile);
                }
            } catch (final IOException e) {
                // A file shorter than four bytes also ends here, because readInt throws an
                // end-of-file IOException.
                throw new SerializationException("Cannot read " + contentFile + ": " + e.getMessage());
            }
        }
        return new Vst2Device(name, deviceId, subId, contentFile);
    }

    public int subId() {
        return mSubId;
    }
}
