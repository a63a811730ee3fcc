package unnamed;

/** Which part of a split pane keeps its share when the pane is resized: the splitter sets it. */
public enum SplitMode {
    /** The second part keeps its proportion of the pane. */
    SPLITTER_SETS_SECOND_PROPORTION
}
