/*
 * Loads the native library once and offers services that differ per system. These are lowering
 * thread priority through a native call, finding the documents folder from the registry, the XDG
 * config or the home folder, and opening a web address through the desktop or a system command.
 * Each native call goes through ensureLoaded() first. The loaded flag is set only after a
 * successful load, so a failed load is tried again on the next call.
 */
package com.drarovan.base.platform;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * Loads the project's own native library (libfltplatform, built from src/main/c) and holds the services that differ
 * per operating system. The library is taken from the path in the system property {@value #LIBRARY_PROPERTY} when
 * set, else from the class path next to the classes (copied out of a jar first), else from java.library.path.
 */
public final class Platform
{
    public static final String LIBRARY_PROPERTY = "drarovan.platform.library";

    private static final String LIBRARY_NAME = "fltplatform";

    /**
     * Volatile so that ensureLoaded() can test it without the lock; loadNativeLibrary() is
     * synchronized and checks again, so two threads never load twice.
     */
    private static volatile boolean loaded;

    private Platform()
    {
    }

    // #########################################################################
    // Native library

    public static synchronized void loadNativeLibrary()
    {
        if (loaded)
            return;
        final String path = System.getProperty(LIBRARY_PROPERTY);
        if ((path != null) && !path.isEmpty())
            System.load(new File(path).getAbsolutePath());
        else
            loadFromClassPath();
        loaded = true;
    }

    public static void ensureLoaded()
    {
        if (!loaded)
            loadNativeLibrary();
    }

    private static void loadFromClassPath()
    {
        // System.mapLibraryName gives the platform's file name, e.g. libfltplatform.so on Linux or
        // fltplatform.dll on Windows, which is looked up at the class path root.
        final String fileName = System.mapLibraryName(LIBRARY_NAME);
        final URL url = Platform.class.getResource("/" + fileName);
        if (url == null)
        {
            // Not bundled on the class path, so this falls back to java.library.path, which throws
            // UnsatisfiedLinkError when the library is not there.
            System.loadLibrary(LIBRARY_NAME);
            return;
        }
        try
        {
            if ("file".equals(url.getProtocol()))
            {
                System.load(new File(url.toURI()).getAbsolutePath());
                return;
            }
            // System.load needs a real file, so a library inside a jar is copied to a temp file
            // that keeps the suffix: libfltplatform.so splits into libfltplatform and .so.
            final int dot = fileName.lastIndexOf('.');
            final Path copy = Files.createTempFile(fileName.substring(0, dot), fileName.substring(dot));
            copy.toFile().deleteOnExit();
            try (InputStream in = url.openStream())
            {
                Files.copy(in, copy, StandardCopyOption.REPLACE_EXISTING);
            }
            System.load(copy.toAbsolutePath().toString());
        } catch (IOException | URISyntaxException e)
        {
            // Copy failures are reported as UnsatisfiedLinkError, the error a failed System.load
            // gives, with the cause kept.
            final UnsatisfiedLinkError error = new UnsatisfiedLinkError("Could not load " + url + ": " + e);
            error.initCause(e);
            throw error;
        }
    }

    // #########################################################################
    // Operating system services

    /** Lowers the priority of the calling thread for long running work in the background. */
    public static void enterBackgroundMode()
    {
        ensureLoaded();
        enterBackgroundModeNative();
    }

    private static native void enterBackgroundModeNative();

    /** The user's documents folder. */
    public static File getDocumentsDir()
    {
        final File home = new File(System.getProperty("user.home"));
        final String os = System.getProperty("os.name", "").toLowerCase();
        if (os.startsWith("windows"))
        {
            // 0x80000001 is HKEY_CURRENT_USER; a missing or empty value falls through to
            // home/Documents.
            final String personal = WindowsRegistry.readRegistryStringValue(0x80000001,
                    "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "Personal");
            if ((personal != null) && !personal.isEmpty())
                return new File(personal);
        } else if (os.startsWith("linux"))
        {
            final File dir = readXdgDocumentsDir(home);
            if (dir != null)
                return dir;
        }
        return new File(home, "Documents");
    }

    /** The folder XDG_DOCUMENTS_DIR of the user's ~/.config/user-dirs.dirs, or null. */
    private static File readXdgDocumentsDir(final File home)
    {
        final String configHome = System.getenv("XDG_CONFIG_HOME");
        // XDG_CONFIG_HOME, when set and not empty, replaces the default ~/.config.
        final File config = new File((configHome != null) && !configHome.isEmpty() ? new File(configHome)
                : new File(home, ".config"), "user-dirs.dirs");
        if (!config.isFile())
            return null;
        try
        {
            final List<String> lines = Files.readAllLines(config.toPath(), StandardCharsets.UTF_8);
            for (final String line : lines)
            {
                final String trimmed = line.trim();
                if (!trimmed.startsWith("XDG_DOCUMENTS_DIR="))
                    continue;
                String value = trimmed.substring("XDG_DOCUMENTS_DIR=".length());
                // The first XDG_DOCUMENTS_DIR line wins: "$HOME/Docs" loses its quotes and becomes
                // /home/u/Docs for home /home/u, while an empty value gives null.
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
                    value = value.substring(1, value.length() - 1);
                value = value.replace("$HOME", home.getPath());
                return value.isEmpty() ? null : new File(value);
            }
        } catch (IOException e)
        {
            // An unreadable file counts as no setting, so the caller falls back to home/Documents.
            return null;
        }
        return null;
    }

    /** Opens the address in the user's web browser. */
    public static void openUrl(final String url) throws IOException
    {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        {
            try
            {
                Desktop.getDesktop().browse(new URI(url));
                return;
            } catch (URISyntaxException e)
            {
                // A malformed address is reported as IOException, the only checked exception this
                // method declares.
                throw new IOException("Invalid address " + url, e);
            }
        }
        // Without desktop browse support, a system command opens the address, and start() does not
        // wait for it to finish.
        final String os = System.getProperty("os.name", "").toLowerCase();
        final ProcessBuilder builder;
        if (os.startsWith("windows"))
            builder = new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", url);
        else if (os.startsWith("mac"))
            builder = new ProcessBuilder("open", url);
        else
            builder = new ProcessBuilder("xdg-open", url);
        builder.start();
    }
}
