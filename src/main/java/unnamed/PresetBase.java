package unnamed;

import com.drarovan.base.serial.IdMapping;
import com.drarovan.ramona.core.DeviceContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * A preset that stands for devices of older classes (named by their class ids) in documents written before its
 * version: it makes the Nitro atom device that replaces such a device, with the code it gives it.
 */
public abstract class PresetBase {
    private final long mVersion;
    private final IdMapping[] mClasses;

    protected PresetBase(long version, IdMapping[] classes) {
        mVersion = version;
        mClasses = classes.clone();
    }

    public long getVersion() {
        return mVersion;
    }

    public IdMapping[] getClasses() {
        return mClasses.clone();
    }

    /** Whether a device of the class, in a document of the version, is replaced by this preset. */
    public boolean handles(int classId, long documentVersion) {
        if (documentVersion >= mVersion) {
            return false;
        }
        for (final IdMapping mapping : mClasses) {
            if (mapping.getId() == classId) {
                return true;
            }
        }
        return false;
    }

    /** The device that replaces the source device (which may be null for a new one). */
    public NitroAtomDevice create(DeviceContext source) {
        final NitroAtomDevice device = new NitroAtomDevice();
        device.initDefaults();
        device.reset();
        onCreate(source, device);
        return device;
    }

    /** Gives the new device what it takes from the preset and from the device it replaces. */
    protected abstract void onCreate(DeviceContext source, DeviceContext device);

    /** Gives the device the code of the program's Nitro resource at the path (below {@code /nitro/}). */
    protected void loadResource(DeviceContext device, String path) {
        try (InputStream in = PresetBase.class.getResourceAsStream("/nitro/" + path)) {
            if (in == null) {
                throw new IllegalStateException("No Nitro resource " + path);
            }
            ((CodeDevice) device).loadSource(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (final IOException e) {
            throw new UncheckedIOException("Could not read the Nitro resource " + path, e);
        }
    }
}
