package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's arranger panel style, which the theme holds in its setting "arranger_panel_style". */
public class ArrangerPanelStyleSchema extends WidgetStyleType {
   public static final ArrangerPanelStyleSchema INSTANCE = new ArrangerPanelStyleSchema();

   private ArrangerPanelStyleSchema() {
      super("arranger_panel_style");
   }
}
