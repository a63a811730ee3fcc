package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.MainToolBarStyleSettings;

/** The state of the float widget theme's main tool bar style: the element the theme holds for it. */
public class MainToolBarStyle extends DeviceContext implements MainToolBarStyleSettings {
   public MainToolBarStyle() {
   }
}
