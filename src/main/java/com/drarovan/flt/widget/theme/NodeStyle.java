package com.drarovan.flt.widget.theme;

/** The style type of the theme's node styles. */
public class NodeStyle extends WidgetStyleType {
   public static final NodeStyle INSTANCE = new NodeStyle();

   private NodeStyle() {
      super("node_style");
   }
}
