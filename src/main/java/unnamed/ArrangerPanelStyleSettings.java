package unnamed;

/** The arranger panel style as the float widget theme applies it to its theme data. */
public interface ArrangerPanelStyleSettings {
}
