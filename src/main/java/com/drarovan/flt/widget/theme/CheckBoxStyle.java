package com.drarovan.flt.widget.theme;

/** The style type of the theme's check box styles. */
public class CheckBoxStyle extends WidgetStyleType {
   public static final CheckBoxStyle INSTANCE = new CheckBoxStyle();

   private CheckBoxStyle() {
      super("check_box_style");
   }
}
