package com.drarovan.flt.widget.theme;

import unnamed.ComponentSetting;
import unnamed.Environment;
import unnamed.Host;
import unnamed.ReferenceStrength;

/** The type of the paired theme settings: it holds its value and its secondary value strongly (it owns them). */
public class PairedThemeSettingType extends Host implements Environment {
   public static final PairedThemeSettingType INSTANCE = new PairedThemeSettingType();

   private final ComponentSetting value = new ComponentSetting("value", 1, this, unnamed.PrimaryThemeValue.class,
      ReferenceStrength.STRONG, "value", true, 0);
   private final ComponentSetting secondaryValue = new ComponentSetting("secondary_value", 2, this,
      unnamed.SecondaryThemeValue.class, ReferenceStrength.STRONG, "secondary_value", true, 0);

   private PairedThemeSettingType() {
      super("paired_theme_setting", 0);
   }

   /** The setting's value property. */
   public ComponentSetting valueProperty() {
      return value;
   }

   /** The setting's secondary value property. */
   public ComponentSetting secondaryValueProperty() {
      return secondaryValue;
   }
}
