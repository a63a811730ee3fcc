package com.drarovan.flt.widget.theme;

/** The style type of the theme's badge styles. */
public class BadgeStyle extends WidgetStyleType {
   public static final BadgeStyle INSTANCE = new BadgeStyle();

   private BadgeStyle() {
      super("badge_style");
   }
}
