package unnamed;

/** The mixer panel style as the float widget theme applies it to its theme data. */
public interface MixerPanelStyleSettings {
}
