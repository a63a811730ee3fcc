package unnamed;

/** Kind of device a preset is for; the plug-in host sends the index minus one (-1 is the device's own type). */
public enum DeviceType {
    SAME_AS_DEVICE,
    INSTRUMENT,
    AUDIO_EFFECT,
    NOTE_EFFECT,
    ANALYZER,
    UNKNOWN
}
