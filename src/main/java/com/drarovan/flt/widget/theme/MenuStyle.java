package com.drarovan.flt.widget.theme;

/** The style type of the theme's menu styles. */
public class MenuStyle extends WidgetStyleType {
   public static final MenuStyle INSTANCE = new MenuStyle();

   private MenuStyle() {
      super("menu_style");
   }
}
