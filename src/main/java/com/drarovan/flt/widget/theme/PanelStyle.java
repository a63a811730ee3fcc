package com.drarovan.flt.widget.theme;

/** The style type of the theme's panel styles. */
public class PanelStyle extends WidgetStyleType {
   /**
    * The only instance, since the constructor is private.
    */
   public static final PanelStyle INSTANCE = new PanelStyle();

   private PanelStyle() {
      super("panel_style");
   }
}
