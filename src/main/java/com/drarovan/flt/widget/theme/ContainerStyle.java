package com.drarovan.flt.widget.theme;

/** The style type of the theme's container styles. */
public class ContainerStyle extends WidgetStyleType {
   public static final ContainerStyle INSTANCE = new ContainerStyle();

   private ContainerStyle() {
      super("container_style");
   }
}
