package unnamed;

class SessionTrackComparator
    implements ItemComparatorFilter {

    public int compareTracks(SessionItem first, SessionItem sessionitem1) {
        int result = 0;
        boolean firstIsGroup = first instanceof GroupTrack;
        boolean secondIsGroup = sessionitem1 instanceof GroupTrack;


        if (firstIsGroup) {
            if (!secondIsGroup) {
                result = -1;
            } else {
                boolean firstFolded = ((GroupTrack) first).trackState().isFolded();
                boolean secondFolded = ((GroupTrack) sessionitem1).trackState().isFolded();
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
            result = first.name.compareToIgnoreCase(sessionitem1.name);
            if (result == 0) {
                result = first.name.compareTo(sessionitem1.name);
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
