package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's used plugins style, which the theme holds in its setting "used_plugins_style". */
public class UsedPluginsStyleSchema extends WidgetStyleType {
   public static final UsedPluginsStyleSchema INSTANCE = new UsedPluginsStyleSchema();

   private UsedPluginsStyleSchema() {
      super("used_plugins_style");
   }
}
