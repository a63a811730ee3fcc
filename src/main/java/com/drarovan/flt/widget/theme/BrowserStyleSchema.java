package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's browser style, which the theme holds in its setting "browser_style". */
public class BrowserStyleSchema extends WidgetStyleType {
   public static final BrowserStyleSchema INSTANCE = new BrowserStyleSchema();

   private BrowserStyleSchema() {
      super("browser_style");
   }
}
