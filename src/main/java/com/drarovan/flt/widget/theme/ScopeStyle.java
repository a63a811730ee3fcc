package com.drarovan.flt.widget.theme;

/** The style type of the theme's scope styles. */
public class ScopeStyle extends WidgetStyleType {
   /**
    * The only instance, since the constructor is private.
    */
   public static final ScopeStyle INSTANCE = new ScopeStyle();

   private ScopeStyle() {
      super("scope_style");
   }
}
