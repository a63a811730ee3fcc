package com.drarovan.flt.widget.theme;

/** The style type of the theme's tool bar styles. */
public class ToolBarStyle extends WidgetStyleType {
   public static final ToolBarStyle INSTANCE = new ToolBarStyle();

   private ToolBarStyle() {
      super("tool_bar_style");
   }
}
