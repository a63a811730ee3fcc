package com.drarovan.flt.prefs;

import unnamed.Assertions;

/** The checks of {@link Assertions}, under the name that the preferences' callers use. */
public class PrefsValidator extends Assertions {
}
