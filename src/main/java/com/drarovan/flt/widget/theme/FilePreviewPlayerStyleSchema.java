package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's file preview player style, which the theme holds in its setting "file_preview_player_style". */
public class FilePreviewPlayerStyleSchema extends WidgetStyleType {
   public static final FilePreviewPlayerStyleSchema INSTANCE = new FilePreviewPlayerStyleSchema();

   private FilePreviewPlayerStyleSchema() {
      super("file_preview_player_style");
   }
}
