package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's file info area style, which the theme holds in its setting "file_info_area_style". */
public class FileInfoAreaStyleSchema extends WidgetStyleType {
   public static final FileInfoAreaStyleSchema INSTANCE = new FileInfoAreaStyleSchema();

   private FileInfoAreaStyleSchema() {
      super("file_info_area_style");
   }
}
