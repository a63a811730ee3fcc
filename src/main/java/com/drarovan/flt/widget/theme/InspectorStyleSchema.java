package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's inspector style, which the theme holds in its setting "inspector_style". */
public class InspectorStyleSchema extends WidgetStyleType {
   public static final InspectorStyleSchema INSTANCE = new InspectorStyleSchema();

   private InspectorStyleSchema() {
      super("inspector_style");
   }
}
