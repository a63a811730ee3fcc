package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The session of the clip search (the clips tab): the library's clips together with the devices and modulators that
 * can go with them, narrowed by the search text and the chosen folder. Its sections Devices, Modulators and Clips list
 * the results of their kind; choosing an entry in one narrows the results to that kind until the section is cleared.
 */
public class Preferences extends LibrarySession {
    private final KindSection devices = new KindSection("devices", "Devices", ContentType.DEVICE);
    private final KindSection modulators = new KindSection("modulators", "Modulators", ContentType.MODULATOR);
    private final KindSection clips = new KindSection("clips", "Clips", ContentType.CLIP, ContentType.MIDI_CLIP,
            ContentType.AUDIO_CLIP);
    private KindSection chosenKind;

    public Preferences(MediaLibrary library) {
        super(library, ContentType.CLIP, ContentType.MIDI_CLIP, ContentType.AUDIO_CLIP, ContentType.DEVICE,
                ContentType.MODULATOR);
    }

    public FilterSection getDevices() {
        return devices;
    }

    public FilterSection getModulators() {
        return modulators;
    }

    public FilterSection getClips() {
        return clips;
    }

    /** The results of the search and the folder, of the chosen kind only when a kind section has a choice. */
    @Override
    public List<ContentItem> getResults() {
        final List<ContentItem> results = super.getResults();
        if (chosenKind != null) {
            results.removeIf(item -> !chosenKind.holds(item));
        }
        return results;
    }

    @Override
    public void clearFilters() {
        chosenKind = null;
        super.clearFilters();
    }

    /** The column browser shows the kind sections after the results and the folders. */
    @Override
    public ColumnData getBrowserColumn() {
        return devices;
    }

    @Override
    public ColumnData getFilterColumn() {
        return modulators;
    }

    @Override
    public ColumnData getSearchColumn() {
        return clips;
    }

    /** A section that lists the results of some content types and narrows the results to them when chosen. */
    private final class KindSection extends SessionSection implements ItemSection, SingleSource {
        private final String id;
        private final String name;
        private final List<ContentType> types;

        KindSection(String id, String name, ContentType... types) {
            this.id = id;
            this.name = name;
            this.types = Arrays.asList(types);
        }

        boolean holds(ContentItem item) {
            return types.contains(item.getType());
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        /** The results of the search and the folder that are of the section's kind. */
        @Override
        public List getEntries() {
            final List<Result> entries = new ArrayList<>();
            for (ContentItem item : Preferences.super.getResults()) {
                if (holds(item)) {
                    entries.add(new Result(item));
                }
            }
            return entries;
        }

        @Override
        protected Object getChosenValue() {
            return chosenKind == this ? getItem() : null;
        }

        /** An entry chosen in the section narrows the results to the section's kind. */
        @Override
        protected void choose(Object entry) {
            if (entry == null) {
                clear();
            } else if (chosenKind != this) {
                final KindSection old = chosenKind;
                chosenKind = this;
                fire(this, old);
            }
        }

        /** The kind the section narrows to, as its header shows it; null while it does not narrow. */
        @Override
        public Item getItem() {
            if (chosenKind != this) {
                return null;
            }
            return new Item() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public com.drarovan.base.io.FileLocation getLocation() {
                    return null;
                }
            };
        }

        @Override
        public boolean hasValue() {
            return chosenKind == this;
        }

        @Override
        public void clear() {
            if (chosenKind == this) {
                chosenKind = null;
                fire(null, this);
            }
        }
    }
}
