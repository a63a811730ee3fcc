package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's package manager style, which the theme holds in its setting "package_manager_style". */
public class PackageManagerStyleSchema extends WidgetStyleType {
   public static final PackageManagerStyleSchema INSTANCE = new PackageManagerStyleSchema();

   private PackageManagerStyleSchema() {
      super("package_manager_style");
   }
}
