package com.drarovan.base.sound;

/**
 * MIDI pitch names, with middle C (key 60) named C3.
 */
public final class PitchNames {
    private static final int[] SEMITONES = {9, 11, 0, 2, 4, 5, 7}; // A B C D E F G

    private PitchNames() {
    }

    /**
     * Parses a pitch name: a letter A-G, any number of '#' or 'b', and an octave number (may be negative).
     *
     * @return the MIDI key of the pitch
     * @throws InvalidMIDIPitchNameException if the text is not a pitch name
     */
    public static int parsePitchName(String name) throws InvalidMIDIPitchNameException {
        final String text = name.trim();
        if (text.isEmpty()) throw new InvalidMIDIPitchNameException("Empty pitch name");

        final char letter = Character.toUpperCase(text.charAt(0));
        if (letter < 'A' || letter > 'G') throw new InvalidMIDIPitchNameException("Not a pitch name: " + name);

        int pitch = SEMITONES[letter - 'A'];
        int i = 1;
        for (; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c == '#') pitch++;
            else if (c == 'b') pitch--;
            else break;
        }

        final int octave;
        try {
            octave = Integer.parseInt(text.substring(i));
        } catch (NumberFormatException e) {
            throw new InvalidMIDIPitchNameException("Not a pitch name: " + name);
        }

        return pitch + (octave + 2) * 12;
    }
}
