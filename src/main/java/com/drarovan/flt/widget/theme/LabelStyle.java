package com.drarovan.flt.widget.theme;

/** The style type of the theme's label styles. */
public class LabelStyle extends WidgetStyleType {
   public static final LabelStyle INSTANCE = new LabelStyle();

   private LabelStyle() {
      super("label_style");
   }
}
