package unnamed;

public class ArchUtils {
    public static boolean isX64(Architecture architecture) {
        return architecture == Architecture.X64;
    }

    /** Formats whose plug-ins are folders (bundles) rather than single files. */
    public static boolean isBundled(com.drarovan.flt.library.metadata.reader.PluginFormat format) {
        return format != null && format.isBundle();
    }

    public static Architecture defaultTarget() {
        return Architecture.getNative();
    }
}
