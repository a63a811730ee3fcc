package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The browsing state of one collection of the media library (presets, devices, modules ...) that a browser tab
 * shows: the library's items of the collection's content types, narrowed by the search text of the browser.
 */
public class LibrarySession implements DocumentSession {
    private final MediaLibrary library;
    private final ContentType[] types;
    private String searchText = "";
    private boolean dirty;

    protected LibrarySession(MediaLibrary library, ContentType... types) {
        assert Assertions.check(library != null);
        this.library = library;
        this.types = types;
    }

    public MediaLibrary getLibrary() {
        return library;
    }

    /** Marks that the library's locations changed since the last scan (the browser shows it). */
    @Override
    public void setDirtyState(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    public String getSearchText() {
        return searchText;
    }

    /** Narrows the results to the items whose name holds the text (or its words); an empty text shows all. */
    public void setSearchText(String text) {
        searchText = text == null ? "" : text.trim();
    }

    /** The items of the collection that the search text leaves, by name. */
    public List<ContentItem> getResults() {
        final List<ContentItem> results = new ArrayList<>();
        for (ContentItem item : getItems()) {
            if (searchText.isEmpty()
                    || new LookupFilter(searchText, () -> nameOf(item), MatcherFactory.DEFAULT).accepts()) {
                results.add(item);
            }
        }
        return results;
    }

    /** The items of the collection's types that the library has indexed so far, by name. */
    private List<ContentItem> getItems() {
        final HashValueSet found = new HashValueSet();
        for (ContentType type : types) {
            library.getIndex().collect(found, new Criterion[]{library.getFilter(type)});
        }
        final List<ContentItem> items = new ArrayList<>();
        for (Object value : found) {
            items.add((ContentItem) value);
        }
        items.sort(Comparator.comparing(LibrarySession::nameOf, String.CASE_INSENSITIVE_ORDER));
        return items;
    }

    /** The name an item is shown and searched by: its file name without the extension. */
    public static String nameOf(ContentItem item) {
        final String name = item.getFile().getName();
        final int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The flag a browser sets while it shows the session. */
    public static final class BrowserSetting {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The presets of the library (its own and the plug-ins' presets), read while a browser shows them. */
    public static class Presets extends LibrarySession implements PresetBrowsingTarget {
        private final BrowserSetting browserSetting = new BrowserSetting();

        public Presets(MediaLibrary library) {
            super(library, ContentType.PRESET, ContentType.PLUGIN_PRESET);
        }

        @Override
        public BrowserSetting getBrowserSetting() {
            return browserSetting;
        }

        @Override
        public List<ContentItem> getResults() {
            return browserSetting.isEnabled() ? super.getResults() : new ArrayList<>();
        }
    }

    /** The devices of the library. */
    public static class Devices extends LibrarySession implements DeviceRoot {
        public Devices(MediaLibrary library) {
            super(library, ContentType.DEVICE);
        }
    }

    /** The modulators of the library. */
    public static class Modulators extends LibrarySession implements ValueSource2 {
        public Modulators(MediaLibrary library) {
            super(library, ContentType.MODULATOR);
        }
    }

    /** The modules of the library. */
    public static class Modules extends LibrarySession implements ModuleRoot {
        public Modules(MediaLibrary library) {
            super(library, ContentType.MODULE);
        }
    }

    /** The music of the library: audio files and clips. */
    public static class Music extends LibrarySession implements MusicRoot {
        public Music(MediaLibrary library) {
            super(library, ContentType.SAMPLE, ContentType.AUDIO_CLIP, ContentType.MIDI_CLIP, ContentType.CLIP);
        }
    }
}
