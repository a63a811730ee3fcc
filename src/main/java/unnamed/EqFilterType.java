package unnamed;

/** Filter types of the bands of the built-in equalizers, by their stored value (the ordinal). */
public enum EqFilterType {
    BYPASS, LOWPASS6, LOWPASS12, LOWPASS24, LOWPASS36, LOWPASS48, HIGHPASS6, HIGHPASS12, HIGHPASS24, HIGHPASS36,
    HIGHPASS48, BANDPASS, BANDPASS12, BELL, NOTCH, LOSHELF, HISHELF, ALLPASS;

    public int value() {
        return ordinal();
    }

    public static EqFilterType fromValue(int value) {
        return values()[value];
    }

    public static String[] names() {
        final EqFilterType[] types = values();
        final String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].name();
        }
        return names;
    }
}
