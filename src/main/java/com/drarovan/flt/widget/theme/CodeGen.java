package com.drarovan.flt.widget.theme;

import unnamed.Assertions;

/** The checks of {@link Assertions}, under the name that the theme's generated code uses. */
public class CodeGen extends Assertions {
}
