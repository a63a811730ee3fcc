package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.ViewModel;

/**
 * The style of a kind of widget: the name of the widget, the view group it belongs to, and its looks when normal,
 * hovered and pressed, built by the sub class when the style is completed.
 */
public abstract class AbstractWidgetStyle extends DeviceContext {
   private String widgetName;
   private ViewModel viewGroup;
   private StyleBuilder defaultStyle;
   private StyleBuilder hoverStyle;
   private StyleBuilder pressedStyle;

   protected AbstractWidgetStyle() {
   }

   protected void setWidgetName(final String name) {
      widgetName = name;
   }

   public String getWidgetName() {
      return widgetName;
   }

   protected void setViewGroup(final ViewModel group) {
      viewGroup = group;
   }

   public ViewModel getViewGroup() {
      return viewGroup;
   }

   protected abstract StyleBuilder createDefaultStyle();

   protected abstract StyleBuilder createHoverStyle();

   protected abstract StyleBuilder createPressedStyle();

   /** Builds the looks of the three states. */
   protected void complete() {
      defaultStyle = createDefaultStyle();
      hoverStyle = createHoverStyle();
      pressedStyle = createPressedStyle();
   }

   public StyleBuilder getDefaultStyle() {
      return defaultStyle;
   }

   public StyleBuilder getHoverStyle() {
      return hoverStyle;
   }

   public StyleBuilder getPressedStyle() {
      return pressedStyle;
   }

   /** A style is valid once completed with a name, a view group and the looks of all states. */
   @Override
   public boolean isValid() {
      // The checks of the base context must pass too; a name or view group that is never set keeps
      // the style invalid even after completion.
      return super.isValid() && widgetName != null && viewGroup != null && defaultStyle != null && hoverStyle != null
         && pressedStyle != null;
   }
}
