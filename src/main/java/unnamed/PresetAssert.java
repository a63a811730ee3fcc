package unnamed;

/** The checks of presets: {@link Assertions} under the name presets call them by. */
public final class PresetAssert extends Assertions {
    private PresetAssert() {
    }
}
