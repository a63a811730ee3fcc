package com.drarovan.flt.widget.theme;

/** The style type of the theme's tooltip styles. */
public class TooltipStyle extends WidgetStyleType {
   public static final TooltipStyle INSTANCE = new TooltipStyle();

   private TooltipStyle() {
      super("tooltip_style");
   }
}
