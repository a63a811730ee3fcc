package unnamed;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.ControllerExtensionDefinition;

import java.io.File;
import java.io.IOException;

/**
 * One controller extension found in an extension file: the folder its files (help, support folder) are in and
 * its descriptor once validated.
 */
public class ExtensionHandle {

    ExtensionHandle(final VfsFile file, final File directory, final ControllerExtensionDefinition definition,
            final PlatformType platformType) throws ExtensionException {
        this.file = file;
        this.directory = directory;
        this.descriptor = new ExtensionDescriptor(file, definition, platformType) {
        };
    }

    public VfsFile getFile() {
        return file;
    }

    public File getDirectory() {
        return directory;
    }

    public ExtensionDescriptor getDescriptor() {
        return descriptor;
    }

    /** Makes sure the extension's folder exists before files in it are used. */
    void load() throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Could not create the folder of extension " + descriptor.getName() + ": " + directory);
        }
    }

    /** A file of the extension, e.g. its help file, by its path in the extension's folder. */
    public com.drarovan.base.io.FileSource getFileSource(final String path) {
        return new ExtensionFileSource(this, path);
    }

    @Override
    public String toString() {
        return descriptor.getName() + " in " + file;
    }

    final VfsFile file;
    final File directory;
    final ExtensionDescriptor descriptor;
}
