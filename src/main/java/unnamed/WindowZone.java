package unnamed;

/** The part of a window under the pointer, numbered as the native layer reports it. */
public enum WindowZone {
    CLIENT,
    TITLE_BAR,
    CAPTION_AREA,
    RESIZE_BORDER,
    OUTSIDE;

    /** The zone of the native number; numbers beyond the known zones are the client area. */
    public static WindowZone fromNative(final int nativeZone) {
        final WindowZone[] zones = values();
        return nativeZone >= 0 && nativeZone < zones.length ? zones[nativeZone] : CLIENT;
    }
}
