package com.drarovan.flt.widget.theme;

import unnamed.ComponentSetting;
import unnamed.Environment;
import unnamed.Host;
import unnamed.ReferenceStrength;

/** The type of the theme settings: it holds its value strongly (the setting owns the value). */
public class ThemeSettingType extends Host implements Environment {
   public static final ThemeSettingType INSTANCE = new ThemeSettingType();

   private final ComponentSetting value = new ComponentSetting("value", 1, this, unnamed.ThemeValue.class,
      ReferenceStrength.STRONG, "value", true, 0);

   private ThemeSettingType() {
      super("theme_setting", 0);
   }

   /** The setting's value property. */
   public ComponentSetting valueProperty() {
      return value;
   }
}
