package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's invoke action style, which the theme holds in its setting "invoke_action_style". */
public class InvokeActionStyleSchema extends WidgetStyleType {
   public static final InvokeActionStyleSchema INSTANCE = new InvokeActionStyleSchema();

   private InvokeActionStyleSchema() {
      super("invoke_action_style");
   }
}
