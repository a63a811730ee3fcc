/*
 * Holds the settings an extension creates during initialization and gives each one its stored
 * value from an earlier run, when there is one. Each get*Setting method first checks that creation
 * is still allowed, then builds the setting. It starts from the stored value found under its label
 * when that value has the right type, and from the given initial value otherwise. add files each
 * setting under its category, in order of creation, and rejects a second setting with the same
 * label in that category. finishedInitializing closes creation and, for subclasses that ask for
 * it, schedules initOnEventThread on the driver.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.api.Color;
import com.drarovan.extension.controller.api.SettableBooleanValue;
import com.drarovan.extension.controller.api.SettableColorValue;
import com.drarovan.extension.controller.api.SettableEnumValue;
import com.drarovan.extension.controller.api.SettableRangedValue;
import com.drarovan.extension.controller.api.SettableStringValue;
import com.drarovan.extension.controller.api.Setting;
import com.drarovan.extension.controller.api.Signal;
import com.drarovan.flt.control_surface.values.BooleanSetting;
import com.drarovan.flt.control_surface.values.ColorSetting;
import com.drarovan.flt.control_surface.values.EnumSetting;
import com.drarovan.flt.control_surface.values.NumberSetting;
import com.drarovan.flt.control_surface.values.SignalSetting;
import com.drarovan.flt.control_surface.values.StringSetting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ParameterException;

/**
 * The settings an extension creates while it initializes, by category in the order of creation. Sub classes
 * connect them to where the program keeps them (the preferences, the document).
 */
public abstract class SettingsProxy extends ControlSurfaceDocumentProxy {
   /**
    * Both stay null until the first add, which creates them together; mCategories holds each
    * category once, in the order its first setting arrived, and mSettings maps it to its settings
    * in creation order.
    */
   protected List<String> mCategories;
   protected Map<String, List<Setting>> mSettings;
   private final String mName;
   /**
    * Earlier values, looked up by label alone and not by category; may be null, in which case
    * every setting starts from its initial value.
    */
   private final Map<String, Object> mStoredValues;
   private boolean mFinishedInitializing;

   protected SettingsProxy(ControlSurfaceObject parent, String name, Map<String, Object> storedValues) {
      super(parent);
      mName = name;
      mStoredValues = storedValues;
   }

   public String getName() {
      return mName;
   }

   /**
    * Called when the extension finished initializing: no more settings can be created, and those created are
    * connected to the program on its event thread.
    */
   public void finishedInitializing() {
      // Set before anything is scheduled, so checkCanCreate rejects any later get*Setting call
      // even while initOnEventThread is still pending.
      mFinishedInitializing = true;
      // Only subclasses that implement this interface get initOnEventThread run; it runs
      // asynchronously, so settings are not connected yet when this returns.
      if (this instanceof ObjectThatWantsToInitAndDisposeOnEventThread) {
         getControlSurface().getDriver().runAsync(((ObjectThatWantsToInitAndDisposeOnEventThread) this)::initOnEventThread);
      }
   }

   public boolean hasFinishedInitializing() {
      return mFinishedInitializing;
   }

   /**
    * Position of the setting within its own category, found by indexOf; -1 when the category has
    * no list. For example, with "Mode" then "Speed" in category "Play", "Speed" gives 1.
    */
   protected int getSettingIndex(Setting setting) {
      final List<Setting> settings = mSettings.get(setting.getCategory());
      return settings != null ? settings.indexOf(setting) : -1;
   }

   private <T extends Setting> T add(T setting) {
      if (mCategories == null) {
         mCategories = new ArrayList<>();
         mSettings = new LinkedHashMap<>();
      }
      final String category = setting.getCategory();
      if (!mSettings.containsKey(category)) {
         mCategories.add(category);
         mSettings.put(category, new ArrayList<>());
      }
      // Labels only need to be unique within one category; the same label under two categories is
      // accepted.
      for (Setting other : mSettings.get(category)) {
         if (other.getLabel().equals(setting.getLabel())) {
            throw new ParameterException("There is already a setting \"" + setting.getLabel() + "\" in category " + category);
         }
      }
      mSettings.get(category).add(setting);
      return setting;
   }

   /**
    * Runs before a setting is built, so a rejected call creates nothing.
    */
   private void checkCanCreate(String category) {
      checkIsInitializingDriver();
      if (mFinishedInitializing) {
         throw new ParameterException("Settings can only be created while the extension initializes");
      }
      notNull(category, "category");
   }

   /**
    * A stored value of the wrong type counts as absent. For example, if "Mode" is stored as an
    * Integer but String.class is asked for, initial is returned.
    */
   private Object stored(String label, Class type, Object initial) {
      final Object value = mStoredValues != null ? mStoredValues.get(label) : null;
      return type.isInstance(value) ? value : initial;
   }

   public SettableEnumValue getEnumSetting(String label, String category, String[] options, String initialValue) {
      checkCanCreate(category);
      notNull(options, "options");
      return add(new EnumSetting(this, label, category, options, (String) stored(label, String.class, initialValue)));
   }

   public SettableBooleanValue getBooleanSetting(String label, String category, boolean initialValue) {
      checkCanCreate(category);
      return add(new BooleanSetting(this, label, category, (Boolean) stored(label, Boolean.class, initialValue)));
   }

   public SettableRangedValue getNumberSetting(String label, String category, double minValue, double maxValue,
      double stepResolution, String unit, double initialValue) {
      checkCanCreate(category);
      // Number.class accepts any stored numeric type, so a stored Integer 5 becomes 5.0 here.
      return add(new NumberSetting(this, label, category, minValue, maxValue, stepResolution, unit,
         ((Number) stored(label, Number.class, initialValue)).doubleValue()));
   }

   public SettableStringValue getStringSetting(String label, String category, int numChars, String initialText) {
      checkCanCreate(category);
      return add(new StringSetting(this, label, category, numChars, (String) stored(label, String.class, initialText)));
   }

   public Signal getSignalSetting(String label, String category, String action) {
      checkCanCreate(category);
      // A signal has no value, so nothing stored is looked up for it.
      return add(new SignalSetting(this, label, category, action));
   }

   public SettableColorValue getColorSetting(String label, String category, Color initialColor) {
      checkCanCreate(category);
      return add(new ColorSetting(this, label, category, (Color) stored(label, Color.class, initialColor)));
   }
}
