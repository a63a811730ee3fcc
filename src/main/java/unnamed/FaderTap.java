package unnamed;

/** Where a track's signal is taken for rendering: before or after its volume fader. */
public enum FaderTap {
    PRE_FADER,
    POST_FADER
}
