package com.drarovan.flt.widget.theme;

import unnamed.PrimaryStyleRef;
import unnamed.SecondaryStyleRef;

/** The styles a tool bar takes from the theme: its primary (background) and secondary (border) style. */
public class FloatToolBarStyleBinding extends ThemeRefBindingBase {
    protected FloatToolBarStyleBinding() {
    }

    public static FloatToolBarStyleBinding create(PrimaryStyleRef primary, SecondaryStyleRef secondary) {
        FloatToolBarStyleBinding binding = new FloatToolBarStyleBinding();
        binding.setProperties(primary, secondary);
        return binding;
    }
}
