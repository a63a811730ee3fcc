package unnamed;

/** Where a control shows the scale of its value starting from: its minimum, or its center (e.g. pan). */
public enum ScaleOrigin {
    MINIMUM,
    CENTER,
}
