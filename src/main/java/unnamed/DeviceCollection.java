package unnamed;

import java.io.File;

/** The devices of the media library: the built-in folder and the user's folder. */
public class DeviceCollection extends SortKey {
    protected DeviceCollection(MediaLibrary library, File builtInDirectory, File userDirectory) {
        super(library, "Devices", ContentType.DEVICE, true, builtInDirectory, userDirectory);
    }

    public static DeviceCollection create(File builtInDirectory, File userDirectory, MediaLibrary library) {
        return new DeviceCollection(library, builtInDirectory, userDirectory);
    }
}
