package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's detail editor style, which the theme holds in its setting "detail_editor_style". */
public class DetailEditorStyleSchema extends WidgetStyleType {
   public static final DetailEditorStyleSchema INSTANCE = new DetailEditorStyleSchema();

   private DetailEditorStyleSchema() {
      super("detail_editor_style");
   }
}
