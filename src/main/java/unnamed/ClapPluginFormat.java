/*
 * Describes the CLAP plug-in file format as a singleton with a fixed extension and MIME type, its
 * search tags, and availability limited to macOS and Linux. Two static flags coordinate support:
 * enableClapSupport turns it on, and requestClapSupport records that a caller asked and reports
 * whether it was enabled. In an app bundle, the file loader reads the bundle's Info.plist instead
 * of the entry itself.
 */
package unnamed;

import com.drarovan.base.io.FileInfo;

import java.util.List;

public class ClapPluginFormat extends BasePluginFormat implements FormatDescriptor
{
    private static final String[] mimeTypes = new String[]{"application/clap"};
    private static final String[] fileExtensions = new String[]{"clap"};
    private static boolean clapEnabled = false;
    private static boolean clapRequested = false;
    private static final ClapPluginFormat INSTANCE = new ClapPluginFormat();

    public static void enableClapSupport()
    {
        // Asserts that enabling happens before any request; a request answered earlier would
        // already have returned false.
        assert Diagnostics.isGranted(!clapRequested);
        clapEnabled = true;
        Diagnostics.LOG.info("Enabling CLAP support");
    }

    public static boolean requestClapSupport()
    {
        clapRequested = true;
        return clapEnabled;
    }

    @Override
    public String getDisplayName()
    {
        return "CLAP Plug-in";
    }

    public static ClapPluginFormat getInstance()
    {
        return INSTANCE;
    }

    @Override
    public String[] getFileExtensions()
    {
        return fileExtensions;
    }

    @Override
    public String[] getMimeTypes()
    {
        return mimeTypes;
    }

    @Override
    protected void addPrimaryTags(List list)
    {
        // The format's own primary tag goes ahead of the superclass tags, while the secondary tags
        // are appended after them.
        list.add("device_clap");
        super.addPrimaryTags(list);
    }

    @Override
    protected void addSecondaryTags(List list)
    {
        super.addSecondaryTags(list);
        list.add("clap");
        list.add("plugin");
        list.add("plug-in");
        list.add("device");
    }

    @Override
    public FileEntry wrapEntry(FileEntry entry, FileContext context)
    {
        return entry;
    }

    @Override
    public boolean isAvailable()
    {
        return PlatformDetector.isMacOs() || PlatformDetector.isLinux();
    }

    @Override
    public boolean requiresBundle()
    {
        return PlatformDetector.isAppBundle();
    }

    @Override
    public FileLoader forPath(String pathInfo)
    {
        return this;
    }

    @Override
    public FileInfo addFileLoader(FileEntry entry)
    {
        // Inside an app bundle the loader targets Contents/Info.plist under the entry; otherwise
        // the superclass decides.
        if (PlatformDetector.isAppBundle()) {
            return FileInfo.of(entry.resolve("Contents/Info.plist"));
        }
        return super.addFileLoader(entry);
    }

}
