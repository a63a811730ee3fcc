package unnamed;

/** Names keys as note names with octaves, key 60 being C3. */
public class NoteNameFormatter {
    private static final String[] NAMES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

    public String format(int key, boolean withoutOctave) {
        final String name = NAMES[Math.floorMod(key, 12)];
        return withoutOctave ? name : name + (Math.floorDiv(key, 12) - 2);
    }
}
