package unnamed;

/** The inspector style as the float widget theme applies it to its theme data. */
public interface InspectorStyleSettings {
}
