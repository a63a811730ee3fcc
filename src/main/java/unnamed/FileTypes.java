/*
 * Defines three library file types as anonymous loaders and registers them, together with types
 * defined elsewhere, with FileLoader. sfz and uhePreset hand out the same instances that get
 * registered.
 */
package unnamed;

import java.util.List;

/** The library file types of the program itself; registered with {@link FileLoader} on first use. */
public class FileTypes {
    private static boolean registered;

    private static final FileLoader SFZ = new FileLoader() {
        @Override
        public String[] getExtensions() {
            return new String[]{"sfz"};
        }

        @Override
        public String getDisplayName() {
            return "SFZ Multi-Sample";
        }

        // Adds the single type name multi_sample for files of this format.
        @Override
        protected void addTypes(List types) {
            types.add("multi_sample");
        }
    };

    private static final FileLoader UHE_PRESET = new FileLoader() {
        @Override
        public String[] getExtensions() {
            return new String[]{"h2p"};
        }

        @Override
        public String getDisplayName() {
            return "u-he Preset";
        }

        @Override
        protected void addTypes(List types) {
            types.add("device_preset_uhe");
        }
    };

    /**
     * Unlike the other two, this type has three extensions and builds a CoreDeviceFile for each
     * loaded file. It has no getter, so it is reached only through registration.
     */
    private static final FileLoader CORE_DEVICE = new FileLoader() {
        @Override
        public String[] getExtensions() {
            return new String[]{"bwdevice", "bwmodulator", "bwmodule"};
        }

        @Override
        public String getDisplayName() {
            return "Core Device";
        }

        @Override
        public Object load(java.io.File file) {
            return new CoreDeviceFile(file);
        }
    };

    public static FileLoader sfz() {
        return SFZ;
    }

    public static FileLoader uhePreset() {
        return UHE_PRESET;
    }

    /**
     * Synchronized and guarded by the flag, so calls after the first, from any thread, return
     * without registering again. The flag is set before the registrations run.
     */
    static synchronized void registerAll() {
        if (registered) {
            return;
        }
        registered = true;
        FileLoader.register(SFZ);
        FileLoader.register(UHE_PRESET);
        FileLoader.register(WavFileType.instance());
        FileLoader.register(Mp3FileType.getInstance());
        FileLoader.register(CORE_DEVICE);
        FileLoader.register(VstPresetBankType.getInstance());
        FileLoader.register(Vst3PresetFormat.getInstance());
        FileLoader.register(PluginMetadataSource.getInstance());
        FileLoader.register(WavFileType.getInstance());
        FileLoader.register(Mp3FileType.getInstance());
    }
}
