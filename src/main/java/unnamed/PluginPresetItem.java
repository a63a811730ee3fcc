package unnamed;

import com.drarovan.flt.library.metadata.master.PluginMetadata;

import java.io.File;

/** A plug-in preset shown in the library browser, with the plug-in it is for. */
public interface PluginPresetItem extends BrowserMatch {
    PluginMetadata getPlugin();

    File getFile();
}
