package unnamed;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.ControllerExtensionDefinition;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Finds the controller extensions in the extensions folder. An extension file is a jar (extension {@code .jar} or
 * {@code .dcx}) that names its definitions in
 * {@code META-INF/services/com.drarovan.extension.controller.ControllerExtensionDefinition}; each definition is
 * validated into an {@link ExtensionDescriptor}. An extension's own files are in the folder named like its file.
 */
public class ExtensionDiscovery {

    public ExtensionDiscovery(final PlatformType platformType) {
        this.platformType = platformType;
    }

    /** The platform the program runs on. */
    public static PlatformType currentPlatform() {
        if (PlatformDetector.isWindows()) {
            return PlatformType.WINDOWS;
        }
        if (PlatformDetector.isMac()) {
            return PlatformType.MAC;
        }
        return PlatformType.LINUX;
    }

    /** Scans the folder; extensions that cannot be loaded or are not valid are left out and listed in {@link #getErrors()}. */
    public List<ExtensionHandle> scan(final File folder) {
        final List<ExtensionHandle> found = new ArrayList<>();
        final File[] files = folder.listFiles((dir, name) -> name.endsWith(".jar") || name.endsWith(".dcx"));
        if (files == null) {
            return found;
        }
        Arrays.sort(files);
        for (final File file : files) {
            found.addAll(load(file));
        }
        return found;
    }

    /** Loads the extensions of one extension file. */
    public List<ExtensionHandle> load(final File file) {
        final List<ExtensionHandle> found = new ArrayList<>();
        final VfsFile vfsFile = new VfsFile(file);
        final String name = file.getName();
        final File directory = new File(file.getParentFile(), name.substring(0, name.lastIndexOf('.')));
        final ClassLoader loader;
        try {
            loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, ExtensionDiscovery.class.getClassLoader());
        } catch (final MalformedURLException e) {
            fail(vfsFile, new ExtensionException("Could not open the extension file", e));
            return found;
        }
        final Iterator<ControllerExtensionDefinition> definitions =
            ServiceLoader.load(ControllerExtensionDefinition.class, loader).iterator();
        while (true) {
            final ControllerExtensionDefinition definition;
            try {
                if (!definitions.hasNext()) {
                    break;
                }
                definition = definitions.next();
            } catch (final ServiceConfigurationError | LinkageError e) {
                fail(vfsFile, new ExtensionException("Could not create an extension definition", e));
                continue;
            }
            try {
                found.add(new ExtensionHandle(vfsFile, directory, definition, platformType));
            } catch (final ExtensionException e) {
                fail(vfsFile, e);
            }
        }
        return found;
    }

    private void fail(final VfsFile file, final ExtensionException error) {
        errors.add(new ExtensionException(file.getName() + ": " + error.getMessage(), error));
        Assertions.LOG.error("Invalid extension in " + file + ": " + error.getMessage());
    }

    /** Why extensions found by the last scans were left out. */
    public List<ExtensionException> getErrors() {
        return errors;
    }

    private final PlatformType platformType;
    private final List<ExtensionException> errors = new ArrayList<>();
}
