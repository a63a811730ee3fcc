/*
 * Orders SessionItem list entries: group tracks sort before other items, and among groups the
 * folded ones come first, with names breaking any remaining tie. The accepts method limits the
 * comparator to SessionItem entries, and compare casts both arguments and delegates to
 * compareTracks.
 */
package unnamed;

class SessionTrackComparator
    implements ItemComparatorFilter {

    public int compareTracks(SessionItem first, SessionItem second) {
        int result = 0;
        boolean firstIsGroup = first instanceof GroupTrack;
        boolean secondIsGroup = second instanceof GroupTrack;


        if (firstIsGroup) {
            if (!secondIsGroup) {
                result = -1;
            } else {
                boolean firstFolded = ((GroupTrack) first).trackState().isFolded();
                boolean secondFolded = ((GroupTrack) second).trackState().isFolded();
                if (firstFolded) {
                    if (!secondFolded) {
                        result = -1;
                    }
                } else if (secondFolded) {
                    result = 1;
                }
            }
        } else if (secondIsGroup) {
            result = 1;
        }
        if (result == 0) {
            result = first.name.compareToIgnoreCase(second.name);
            // Names equal apart from case still get a fixed order: "Bass" sorts before "bass"
            // because 'B' (66) is below 'b' (98).
            if (result == 0) {
                result = first.name.compareTo(second.name);
            }
        }
        return result;
    }

    @Override
    public boolean accepts(ListItem listitem) {
        return listitem instanceof SessionItem;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareTracks((SessionItem) obj, (SessionItem) obj1);
    }


}
