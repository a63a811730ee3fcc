package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's float device editor style, which the theme holds in its setting "float_device_editor_style". */
public class FloatDeviceEditorStyleSchema extends WidgetStyleType {
   public static final FloatDeviceEditorStyleSchema INSTANCE = new FloatDeviceEditorStyleSchema();

   private FloatDeviceEditorStyleSchema() {
      super("float_device_editor_style");
   }
}
