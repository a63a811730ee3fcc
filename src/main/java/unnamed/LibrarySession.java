package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The browsing state of one collection of the media library (presets, devices, modules ...) that a browser tab
 * shows: the library's items of the collection's content types, narrowed by the search text of the browser.
 */
public class LibrarySession extends ObservableValueBase implements DocumentSession {
    private final MediaLibrary library;
    private final ContentType[] types;
    private String searchText = "";
    private boolean dirty;
    private boolean active;
    private int chosenResult;
    private FilterSource expandedFilter;
    private final ResultsSection resultsSection = new ResultsSection();
    private final FolderSection folderSection = new FolderSection();
    private final UserCollections userCollections = new UserCollections();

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
        fireChanged();
    }

    public boolean isDirty() {
        return dirty;
    }

    public String getSearchText() {
        return searchText;
    }

    /** Narrows the results to the items whose name holds the text (or its words); an empty text shows all. */
    public void setSearchText(String text) {
        final String old = searchText;
        searchText = text == null ? "" : text.trim();
        if (!searchText.equals(old)) {
            chosenResult = 0;
            fireValueChanged(this, searchText, old);
        }
    }

    /** The items of the collection that the search text and the chosen folder leave, by name. */
    public List<ContentItem> getResults() {
        final List<ContentItem> results = new ArrayList<>();
        for (ContentItem item : getItems()) {
            if ((searchText.isEmpty()
                    || new LookupFilter(searchText, () -> nameOf(item), MatcherFactory.DEFAULT).accepts())
                    && folderSection.accepts(item)) {
                results.add(item);
            }
        }
        return results;
    }

    /** Whether the session lists the item (a kind of session may leave some of its types' items out). */
    protected boolean accepts(ContentItem item) {
        return true;
    }

    @Override
    public RootFilterSection getRootSection() {
        return resultsSection;
    }

    @Override
    public FilterSection getSecondarySection() {
        return folderSection;
    }

    @Override
    public FilterSection getFocusedSection() {
        return expandedFilter instanceof FilterSection ? (FilterSection) expandedFilter : null;
    }

    @Override
    public String getPath() {
        final File folder = folderSection.getChosen();
        return folder == null ? "" : folder.getPath();
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void setTarget(FilterSource filter) {
        expandedFilter = filter;
    }

    @Override
    public FilterSource getTarget() {
        return expandedFilter;
    }

    @Override
    public int getSize() {
        return getResults().size();
    }

    /** The result the stepper and the next/previous keys have chosen, null when there are none. */
    public ContentItem getChosenResult() {
        final List<ContentItem> results = getResults();
        if (results.isEmpty()) {
            return null;
        }
        chosenResult = Math.max(0, Math.min(chosenResult, results.size() - 1));
        return results.get(chosenResult);
    }

    @Override
    public Runnable selectNextResultAction() {
        return () -> {
            if (chosenResult < getResults().size() - 1) {
                chosenResult++;
                fireChanged();
            }
        };
    }

    @Override
    public Runnable selectPreviousResultAction() {
        return () -> {
            if (chosenResult > 0) {
                chosenResult--;
                fireChanged();
            }
        };
    }

    @Override
    public void clearFilters() {
        folderSection.clear();
        setSearchText("");
    }

    @Override
    public UserCollections getUserCollections() {
        return userCollections;
    }

    /** Adds each category and tag of the presets among the results as a key "browser.tag.NAME" to the translations. */
    @Override
    public void addTagsToLocalization() {
        final LocalizationStore store = Localization.getStore();
        if (store == null) {
            return;
        }
        final java.util.Set<String> names = new java.util.TreeSet<>();
        for (ContentItem item : getResults()) {
            if (item.getMetadata() instanceof com.drarovan.flt.library.metadata.master.PresetMetadata) {
                final com.drarovan.flt.library.metadata.master.PresetMetadata preset =
                        (com.drarovan.flt.library.metadata.master.PresetMetadata) item.getMetadata();
                for (String list : new String[]{preset.getTags(), preset.getCategories()}) {
                    for (String name : list == null ? new String[0] : list.split(",")) {
                        if (!name.trim().isEmpty()) {
                            names.add(name.trim());
                        }
                    }
                }
            }
        }
        try {
            for (String name : names) {
                final String key = "browser.tag." + name.toLowerCase(java.util.Locale.ROOT).replace(' ', '_');
                if (store.getValue(key, false) == null) {
                    store.setValue(key, name);
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Override
    public ColumnData getRootColumn() {
        return resultsSection;
    }

    @Override
    public ColumnData getSecondaryColumn() {
        return folderSection;
    }

    /** The items of the collection's types that the library has indexed so far, by name. */
    private List<ContentItem> getItems() {
        final HashValueSet found = new HashValueSet();
        for (ContentType type : types) {
            library.getIndex().collect(found, new Criterion[]{LibraryFilter.create(library, type)});
        }
        final List<ContentItem> items = new ArrayList<>();
        for (Object value : found) {
            if (accepts((ContentItem) value)) {
                items.add((ContentItem) value);
            }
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

    /** A result of the session as an item of the browser: what a section panel lists and the compact browser shows. */
    public static final class Result implements LibraryItem {
        private final ContentItem item;

        Result(ContentItem item) {
            this.item = item;
        }

        public ContentItem getItem() {
            return item;
        }

        @Override
        public String getName() {
            return nameOf(item);
        }

        @Override
        public com.drarovan.base.io.FileLocation getLocation() {
            return item.getFile() != null ? new com.drarovan.base.io.FileLocation(item.getFile()) : null;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Result && ((Result) o).item == item;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(item);
        }

        @Override
        public String toString() {
            return getName();
        }
    }

    private static Item namedItem(String name, File file) {
        return new Item() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public com.drarovan.base.io.FileLocation getLocation() {
                return file == null ? null : new com.drarovan.base.io.FileLocation(file);
            }
        };
    }

    /** A section of the session that is also a column of the column browser. */
    protected abstract class SessionSection implements FilterSection, SectionSource, ColumnSource {
        private final List<Listener2> listeners = new ArrayList<>();

        @Override
        public ControlTarget getTarget() {
            return LibrarySession.this;
        }

        @Override
        public ControlTarget target() {
            return LibrarySession.this;
        }

        /** The filters of a session belong to no widget: the browser showing it adds their menus. */
        @Override
        public Widget getOwner() {
            return null;
        }

        @Override
        public void addListener(Listener2 listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(Listener2 listener) {
            listeners.remove(listener);
        }

        protected void fire(Object value, Object old) {
            final Event event = new Event(this, value, old);
            for (Listener2 listener : new ArrayList<>(listeners)) {
                listener.eventOccurred(event);
            }
            LibrarySession.this.fireValueChanged(this, value, old);
        }

        @Override
        public String getLabel() {
            return getDisplayName();
        }

        @Override
        public boolean isValid() {
            return true;
        }

        /** The close button of the column's header: the session's sections stay, their choice is dropped. */
        @Override
        public void remove() {
            clear();
        }

        @Override
        public Object getIcon() {
            return IconRef.of("browser/section_" + getId() + ".svg");
        }

        /** The source of what is chosen in the section. */
        @Override
        public ValueSource getValueSource() {
            return new ValueSource() {
                @Override
                public Object getCurrentValue() {
                    return getChosenValue();
                }

                @Override
                public void setCurrentValue(Object value) {
                    choose(value);
                }
            };
        }

        protected abstract Object getChosenValue();

        /** Chooses an entry of the section (a click on it in the section's column). */
        protected abstract void choose(Object entry);
    }

    /** The results, as far as the search and the folder narrow them. */
    private final class ResultsSection extends SessionSection implements RootFilterSection, ItemSection, SingleSource {
        @Override
        public String getId() {
            return "results";
        }

        @Override
        public String getDisplayName() {
            return "Results";
        }

        @Override
        public List getEntries() {
            final List<Result> entries = new ArrayList<>();
            for (ContentItem item : getResults()) {
                entries.add(new Result(item));
            }
            return entries;
        }

        /** Makes the result the one the stepper has chosen. */
        @Override
        protected void choose(Object entry) {
            final int index = entry instanceof Result ? getResults().indexOf(((Result) entry).getItem()) : -1;
            if (index >= 0 && index != chosenResult) {
                chosenResult = index;
                fire(entry, null);
            }
        }

        /** The result the stepper has chosen. */
        @Override
        protected Object getChosenValue() {
            final ContentItem chosen = getChosenResult();
            return chosen == null ? null : new Result(chosen);
        }

        /** What narrows the results, as the section's header shows it: the search text. */
        @Override
        public Item getItem() {
            return namedItem(searchText, null);
        }

        /** Narrowed by the search text. */
        @Override
        public boolean hasValue() {
            return !searchText.isEmpty();
        }

        @Override
        public void clear() {
            setSearchText("");
        }
    }

    /** The folders that hold the session's items; the chosen one narrows the results to the items below it. */
    private final class FolderSection extends SessionSection implements FileSection, SingleSource {
        private File chosen;

        @Override
        public String getId() {
            return "locations";
        }

        @Override
        public String getDisplayName() {
            return "Locations";
        }

        /** The folders of the items, by path. */
        @Override
        public List getEntries() {
            final java.util.TreeSet<File> folders = new java.util.TreeSet<>();
            for (ContentItem item : getItems()) {
                if (item.getFile() != null && item.getFile().getParentFile() != null) {
                    folders.add(item.getFile().getParentFile());
                }
            }
            return new ArrayList<>(folders);
        }

        public File getChosen() {
            return chosen;
        }

        @Override
        protected Object getChosenValue() {
            return chosen;
        }

        /** The chosen folder, as the section's header shows it; null for none. */
        @Override
        public Item getItem() {
            return chosen == null ? null : namedItem(chosen.getName(), chosen);
        }

        @Override
        protected void choose(Object entry) {
            choose((File) entry);
        }

        /** Narrows the results to the items in the folder or below it; null for all. */
        public void choose(File folder) {
            final File old = chosen;
            if (folder == null ? old != null : !folder.equals(old)) {
                chosen = folder;
                chosenResult = 0;
                fire(folder, old);
            }
        }

        boolean accepts(ContentItem item) {
            if (chosen == null) {
                return true;
            }
            for (File f = item.getFile(); f != null; f = f.getParentFile()) {
                if (f.equals(chosen)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean hasValue() {
            return chosen != null;
        }

        @Override
        public void clear() {
            choose(null);
        }
    }

    /** Narrows the results to the items in the folder or below it (the locations section); null for all. */
    public void chooseFolder(File folder) {
        folderSection.choose(folder);
    }

    /** The flag a browser sets while it shows the session. */
    public static final class BrowserSetting {
        private boolean enabled;
        private final Runnable onChange;

        public BrowserSetting() {
            this(null);
        }

        /** A flag that runs the action when it is turned on or off (the session's results change with it). */
        public BrowserSetting(Runnable onChange) {
            this.onChange = onChange;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            final boolean changed = this.enabled != enabled;
            this.enabled = enabled;
            if (changed && onChange != null) {
                onChange.run();
            }
        }
    }

    /** The presets of the library (its own and the plug-ins' presets), read while a browser shows them. */
    public static class Presets extends LibrarySession implements PresetBrowsingTarget {
        private final BrowserSetting browserSetting = new BrowserSetting(this::fireChanged);

        public Presets(MediaLibrary library) {
            super(library, ContentType.PRESET, ContentType.PLUGIN_PRESET);
        }

        @Override
        public BrowserSetting getBrowserSetting() {
            return browserSetting;
        }

        /** The results, narrowed by the search. */
        @Override
        public FilterSource getFilterSource() {
            return getRootSection();
        }

        /** The folders of the presets. */
        @Override
        public ColumnSource getColumnSource() {
            return (ColumnSource) getSecondaryColumn();
        }

        @Override
        public List<ContentItem> getResults() {
            return browserSetting.isEnabled() ? super.getResults() : new ArrayList<>();
        }

        /** The folders of the presets are their categories. */
        @Override
        public FilterSection getCategoryFilterTarget() {
            return getSecondarySection();
        }

        /** The library keeps no preset types. */
        @Override
        public FilterSection getPresetTypeFilterTarget() {
            return null;
        }

        /** The library keeps no file type column. */
        @Override
        public FilterSection getFileTypeFilterTarget() {
            return null;
        }
    }

    /** The devices of the library. */
    public static class Devices extends LibrarySession implements DeviceRoot, DeviceBrowsingTarget {
        public Devices(MediaLibrary library) {
            super(library, ContentType.DEVICE);
        }

        /** The folders of the devices are their categories. */
        @Override
        public FilterSection getCategoryFilter() {
            return getSecondarySection();
        }

        /** The library keeps no device types. */
        @Override
        public FilterSection getDeviceTypeFilter() {
            return null;
        }

        /** The library keeps no file type column. */
        @Override
        public FilterSection getFileTypeFilter() {
            return null;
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

    /**
     * The project templates of the library of one kind: the demo and tutorial projects are the templates in a folder
     * named for them ("Demo Projects", "Tutorials"), the normal templates all others.
     */
    public static class Templates extends LibrarySession implements TemplateRoot {
        private final String kind;

        /** @param kind "demo", "tutorial", or null for the normal templates */
        public Templates(MediaLibrary library, String kind) {
            super(library, ContentType.TEMPLATE);
            this.kind = kind;
        }

        @Override
        protected boolean accepts(ContentItem item) {
            final File top = item.getSource() != null ? item.getSource().getDirectory() : null;
            final String demo = folderKind(item.getFile(), top, "demo");
            final String tutorial = folderKind(item.getFile(), top, "tutorial");
            return kind == null ? demo == null && tutorial == null
                    : kind.equals(demo) || kind.equals(tutorial);
        }

        /** The kind if a folder of the file below the top folder (its library location) is named for it. */
        private static String folderKind(File file, File top, String kind) {
            for (File f = file == null ? null : file.getParentFile(); f != null && !f.equals(top); f = f.getParentFile()) {
                if (f.getName().toLowerCase(java.util.Locale.ROOT).contains(kind)) {
                    return kind;
                }
            }
            return null;
        }
    }

    /** The music of the library: audio files and clips. */
    public static class Music extends LibrarySession implements MusicRoot {
        public Music(MediaLibrary library) {
            super(library, ContentType.SAMPLE, ContentType.AUDIO_CLIP, ContentType.MIDI_CLIP, ContentType.CLIP);
        }
    }
}
