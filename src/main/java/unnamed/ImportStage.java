package unnamed;

/**
 * The stages of an import, in the order they run. While the file is read ({@link #READ}) the element handlers
 * put work into later stages; the importer then runs the stages one after the other.
 */
public enum ImportStage {
    READ,
    APPLY_TRACK_SETTINGS,
    APPLY_VALUES,
    ADD_NOTES,
    SET_CLIP_FADES,
    APPLY_ENVELOPES
}
