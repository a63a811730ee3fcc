package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The tags of a result row, one after the other, separated by commas. */
public class TagBadge extends Label {
    private final List<String> tags = new ArrayList<>();

    public static TagBadge create(List<String> tags) {
        final TagBadge badge = new TagBadge();
        badge.tags.addAll(tags);
        badge.setText(String.join(", ", tags));
        return badge;
    }

    protected TagBadge() {
    }

    public List<String> getTags() {
        return new ArrayList<>(tags);
    }
}
