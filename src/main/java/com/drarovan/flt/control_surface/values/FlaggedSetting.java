package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.Setting;

/**
 * A setting of an extension whose label, category, enabled and shown state and connected target are kept in its
 * {@link SettingFlags}.
 */
public interface FlaggedSetting extends Setting {

   SettingFlags getFlags();

   /** The target the setting is connected to, or null. */
   default Object getSetting() {
      return getFlags().getSetting();
   }

   default boolean isEnabledByDefault() {
      return getFlags().isEnabledByDefault();
   }

   default boolean isVisibleByDefault() {
      return getFlags().isVisibleByDefault();
   }

   @Override
   default String getLabel() {
      return getFlags().getLabel();
   }

   @Override
   default String getCategory() {
      return getFlags().getCategory();
   }

   @Override
   default void enable() {
      getFlags().setEnabled(true);
   }

   @Override
   default void disable() {
      getFlags().setEnabled(false);
   }

   @Override
   default void show() {
      getFlags().setVisible(true);
   }

   @Override
   default void hide() {
      getFlags().setVisible(false);
   }
}
