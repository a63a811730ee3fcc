package unnamed;

/** The detail editor style as the float widget theme applies it to its theme data. */
public interface DetailEditorStyleSettings {
}
