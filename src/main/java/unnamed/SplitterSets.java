package unnamed;

/** Which part of a split layout the splitter sizes: the other part takes the rest of the room. */
public enum SplitterSets {
    SPLITTER_SETS_FIRST_SIZE,
    SPLITTER_SETS_SECOND_SIZE
}
