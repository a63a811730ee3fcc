package com.drarovan.flt.control_surface.proxy;

import unnamed.ParameterException;
import unnamed.ShortMidiEvent;

/**
 * Matches short MIDI messages against a mask of six hex digits, status and two data bytes, where '?' matches any
 * digit: "9?????" matches every note on, "B?40??" the sustain pedal on any channel.
 */
public class MIDIEventFilter {

    public MIDIEventFilter(final String filter) {
        if (filter == null || filter.length() != 6) {
            throw new ParameterException("A MIDI event filter has six hex digits or '?': " + filter);
        }
        int check = 0;
        int match = 0;
        for (int i = 0; i < 6; ++i) {
            final char c = filter.charAt(i);
            check <<= 4;
            match <<= 4;
            if (c != '?') {
                final int digit = Character.digit(c, 16);
                if (digit < 0) {
                    throw new ParameterException("Invalid character '" + c + "' in MIDI event filter " + filter);
                }
                check |= 0xf;
                match |= digit;
            }
        }
        this.filter = filter;
        this.checkMask = check;
        this.matchMask = match;
    }

    public int getCheckMask() {
        return checkMask;
    }

    public int getMatchMask() {
        return matchMask;
    }

    public boolean isMatchAll() {
        return checkMask == 0;
    }

    public boolean matches(final ShortMidiEvent event) {
        return (event.toInt() & checkMask) == matchMask;
    }

    @Override
    public String toString() {
        return filter;
    }

    private final String filter;
    private final int checkMask;
    private final int matchMask;
}
