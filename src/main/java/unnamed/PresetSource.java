package unnamed;

import java.util.function.Consumer;

/** A source of presets. */
public interface PresetSource {
    void forEachItem(Consumer consumer);

    /** The item of the source that the reference names, or null. */
    BrowserMatch find(PresetReference reference);
}
