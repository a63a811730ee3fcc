package com.drarovan.flt.widget.theme;

/** The style type of the theme's combo box styles. */
public class ComboBoxStyle extends WidgetStyleType {
   public static final ComboBoxStyle INSTANCE = new ComboBoxStyle();

   private ComboBoxStyle() {
      super("combo_box_style");
   }
}
