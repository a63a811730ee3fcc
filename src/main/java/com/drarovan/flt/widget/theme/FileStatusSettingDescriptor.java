package com.drarovan.flt.widget.theme;

import unnamed.ComponentSetting;
import unnamed.ModelDescriptor;
import unnamed.ModelType;
import unnamed.ReferenceStrength;

/**
 * Describes the file status settings: the three properties they hold their status indications in (for files in the
 * project folder, external files and missing files), each owning its indication.
 */
public final class FileStatusSettingDescriptor implements ModelDescriptor {
   public static final FileStatusSettingDescriptor INSTANCE = new FileStatusSettingDescriptor();

   private final ComponentSetting primary = property("in_project_dir", 1);
   private final ComponentSetting secondary = property("external", 2);
   private final ComponentSetting tertiary = property("missing", 3);

   private FileStatusSettingDescriptor() {
   }

   private ComponentSetting property(final String name, final int id) {
      return new ComponentSetting(name, id, this, BrowserStatusIndication.class, ReferenceStrength.STRONG, name, true, 0);
   }

   @Override
   public ModelType getModelType() {
      return ModelType.of(FileStatusSetting.class);
   }

   public ComponentSetting primaryProperty() {
      return primary;
   }

   public ComponentSetting secondaryProperty() {
      return secondary;
   }

   public ComponentSetting tertiaryProperty() {
      return tertiary;
   }
}
