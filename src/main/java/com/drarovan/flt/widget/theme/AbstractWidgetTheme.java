package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.StyleSpec;

/**
 * A theme element of a kind of widget, made in a theme: the style value it holds and the default it gives when
 * completed.
 */
public abstract class AbstractWidgetTheme extends DeviceContext {
   /** The style value of the element; none until set. */
   protected Object styleValue;
   private WidgetFactory context;
   private StyleSpec defaultValue;

   protected AbstractWidgetTheme() {
   }

   protected void applyContext(final WidgetFactory context) {
      this.context = context;
   }

   public WidgetFactory getContext() {
      return context;
   }

   protected abstract StyleSpec createDefaultValue();

   protected void complete() {
      defaultValue = createDefaultValue();
   }

   public StyleSpec getDefaultValue() {
      return defaultValue;
   }

   /** An element is valid once completed in a theme. */
   @Override
   public boolean isValid() {
      return super.isValid() && context != null && defaultValue != null;
   }
}
