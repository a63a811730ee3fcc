/*
 * A resource is supported if its format is a ClipFormat, or it has a file whose extension
 * ClipFormat.of recognises.
 */
package unnamed;

import com.drarovan.base.io.ResourceLocation;

/** Which resources clips can be loaded from. */
public final class ClipFormats {
    private ClipFormats() {
    }

    public static boolean isSupported(ResourceLocation resource) {
        if (resource.getFormat() instanceof ClipFormat) {
            return true;
        }
        return resource.getFile() != null && ClipFormat.of(resource.getFile()) != null;
    }
}
