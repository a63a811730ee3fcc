/*
 * Declares one factory method per kind of setting. Each takes a label and a category and returns a
 * value object the extension reads, observes or sets, except the signal setting, which returns a
 * Signal to observe.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.api.Color;

/**
 * Creates an extension's settings; they are created while the extension initializes.
 */
public interface Settings
{
   SettableEnumValue getEnumSetting(String label, String category, String[] options, String initialValue);

   SettableBooleanValue getBooleanSetting(String label, String category, boolean initialValue);

   SettableRangedValue getNumberSetting(String label, String category, double minValue, double maxValue,
      double stepResolution, String unit, double initialValue);

   SettableStringValue getStringSetting(String label, String category, int numChars, String initialText);

   Signal getSignalSetting(String label, String category, String action);

   SettableColorValue getColorSetting(String label, String category, Color initialColor);
}
