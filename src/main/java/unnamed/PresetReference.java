package unnamed;

/** A reference to a preset, as projects and devices keep it. */
public interface PresetReference {
}
