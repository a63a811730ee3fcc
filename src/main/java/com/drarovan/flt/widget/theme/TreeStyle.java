package com.drarovan.flt.widget.theme;

/** The style type of the theme's tree styles. */
public class TreeStyle extends WidgetStyleType {
   public static final TreeStyle INSTANCE = new TreeStyle();

   private TreeStyle() {
      super("tree_style");
   }
}
