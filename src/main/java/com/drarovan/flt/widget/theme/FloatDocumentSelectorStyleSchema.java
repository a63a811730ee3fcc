package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's float document selector style, which the theme holds in its setting "float_document_selector_style". */
public class FloatDocumentSelectorStyleSchema extends WidgetStyleType {
   public static final FloatDocumentSelectorStyleSchema INSTANCE = new FloatDocumentSelectorStyleSchema();

   private FloatDocumentSelectorStyleSchema() {
      super("float_document_selector_style");
   }
}
