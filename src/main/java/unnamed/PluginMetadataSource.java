/*
 * File type of plug-in metadata, shared as one instance, with one extension and a display name.
 */
package unnamed;

/** File type of saved plug-in metadata (written with MetadataCodec). */
public class PluginMetadataSource extends FileLoader {
    private static final PluginMetadataSource INSTANCE = new PluginMetadataSource();

    public static PluginMetadataSource getInstance() {
        return INSTANCE;
    }

    @Override
    public String[] getExtensions() {
        // A new array on each call, so a caller may change it.
        return new String[]{"plugin-metadata"};
    }

    @Override
    public String getDisplayName() {
        return "Plug-in Metadata";
    }
}
