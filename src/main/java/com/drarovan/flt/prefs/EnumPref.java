/*
 * A preference restricted to a fixed list of option strings. An inner StringPref holds the chosen
 * string, and its setValue rejects anything not in the list; get reports the choice as its index
 * in that list.
 */
package com.drarovan.flt.prefs;

import unnamed.BooleanValue2;
import unnamed.ParameterException;
import unnamed.StringValueTarget;
import unnamed.ValueSettingTarget;

import java.util.Arrays;

/**
 * A preference that is one of a list of options.
 */
public class EnumPref implements ValueSettingTarget, unnamed.LabelSource {

    public EnumPref(final PrefFlags flags, final String[] options, final String value) {
        this.flags = flags;
        // The options are cloned on the way in and on the way out, so callers cannot change the
        // list that the check and get rely on. They are assigned before value, so the override
        // already sees them.
        this.options = options.clone();
        this.value = new StringPref(flags, value) {
            @Override
            public void setValue(final String newValue) {
                // An unknown string throws ParameterException before super.setValue runs, so the
                // held value stays unchanged.
                if (!Arrays.asList(EnumPref.this.options).contains(newValue)) {
                    throw new ParameterException("\"" + newValue + "\" is not one of " + Arrays.toString(EnumPref.this.options));
                }
                super.setValue(newValue);
            }
        };
    }

    public PrefFlags getFlags() {
        return flags;
    }

    public String[] getOptions() {
        return options.clone();
    }

    /** The place of the chosen option among the options. */
    public int get() {
        // With options {"16 bit", "24 bit"} and value "24 bit" this returns 1; a value that is not
        // among the options gives -1.
        return Arrays.asList(options).indexOf(value.getValue());
    }

    /** The preference's label, which the dialogs show above its options. */
    @Override
    public String getText() {
        return flags.getLabel();
    }

    @Override
    public StringValueTarget getValueTarget() {
        return value;
    }

    @Override
    public BooleanValue2 getEnabledValue() {
        return flags.getEnabledValue();
    }

    @Override
    public BooleanValue2 getVisibleValue() {
        return flags.getVisibleValue();
    }

    private final PrefFlags flags;
    private final String[] options;
    private final StringPref value;
}
