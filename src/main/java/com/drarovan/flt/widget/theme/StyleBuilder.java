package com.drarovan.flt.widget.theme;

/** Builds the look of a widget in one state (normal, hovered, pressed) from the theme it is made in. */
public final class StyleBuilder {
   public enum State { NORMAL, HOVER, PRESSED }

   private final WidgetFactory context;
   private final State state;

   private StyleBuilder(final WidgetFactory context, final State state) {
      if (context == null) {
         throw new IllegalArgumentException("A style is built in a theme");
      }
      this.context = context;
      this.state = state;
   }

   public static StyleBuilder of(final WidgetFactory context) {
      return new StyleBuilder(context, State.NORMAL);
   }

   public static StyleBuilder hover(final WidgetFactory context) {
      return new StyleBuilder(context, State.HOVER);
   }

   public static StyleBuilder pressed(final WidgetFactory context) {
      return new StyleBuilder(context, State.PRESSED);
   }

   public WidgetFactory getContext() {
      return context;
   }

   public State getState() {
      return state;
   }
}
