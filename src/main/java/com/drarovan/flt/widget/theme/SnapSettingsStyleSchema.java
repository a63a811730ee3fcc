package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's snap settings style, which the theme holds in its setting "snap_settings_style". */
public class SnapSettingsStyleSchema extends WidgetStyleType {
   /**
    * The only instance, since the constructor is private, named "snap_settings_style".
    */
   public static final SnapSettingsStyleSchema INSTANCE = new SnapSettingsStyleSchema();

   private SnapSettingsStyleSchema() {
      super("snap_settings_style");
   }
}
