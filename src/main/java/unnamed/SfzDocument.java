package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A loaded SFZ file as the metadata reader sees it: its file type, its instrument and tags from its category. */
public class SfzDocument {
    private final Instrument instrument;

    private SfzDocument(Instrument instrument) {
        this.instrument = instrument;
    }

    public static SfzDocument of(Instrument instrument) {
        return new SfzDocument(instrument);
    }

    public FileLoader getType() {
        return FileTypes.sfz();
    }

    public Instrument getInstrument() {
        return instrument;
    }

    /** The words of the category, as tags. */
    public List<String> getTags() {
        List<String> tags = new ArrayList<>();
        String category = instrument.getCategory();
        if (category != null) {
            for (String word : StringUtils.split(category, ",", true)) {
                tags.add(word.toLowerCase().replace(' ', '_'));
            }
        }
        return tags;
    }
}
