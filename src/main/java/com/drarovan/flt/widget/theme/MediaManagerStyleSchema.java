package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's media manager style, which the theme holds in its setting "media_manager_style". */
public class MediaManagerStyleSchema extends WidgetStyleType {
   public static final MediaManagerStyleSchema INSTANCE = new MediaManagerStyleSchema();

   private MediaManagerStyleSchema() {
      super("media_manager_style");
   }
}
