package com.drarovan.flt.widget.theme;

/** The style type of the theme's text field styles. */
public class TextFieldStyle extends WidgetStyleType {
   /**
    * The only instance, since the constructor is private.
    */
   public static final TextFieldStyle INSTANCE = new TextFieldStyle();

   private TextFieldStyle() {
      super("text_field_style");
   }
}
