package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.Icon;
import unnamed.IndicationBindingModel;
import unnamed.Style;

/**
 * A section of the theme for one part of the program (as the media manager): its style, the shape of its buttons,
 * its icon and the default icon, and how it shows items in the standard and in the highlighted state. It is complete
 * once it holds all of them.
 */
public abstract class ThemeSection extends DeviceContext {
   private Style style;
   private ShapeStyle shape;
   private Icon icon;
   private Icon defaultIcon;
   private IndicationBindingModel standard;
   private IndicationBindingModel highlighted;
   private boolean complete;

   protected ThemeSection() {
   }

   protected void initialize(final Style style, final ShapeStyle shape, final Icon icon, final Icon defaultIcon) {
      this.style = style;
      this.shape = shape;
      this.icon = icon;
      this.defaultIcon = defaultIcon;
      standard = createStandard();
      highlighted = createHighlighted();
   }

   /** How items are shown in the standard state. */
   protected abstract IndicationBindingModel createStandard();

   /** How items are shown in the highlighted state. */
   protected abstract IndicationBindingModel createHighlighted();

   /** Ends the making of the section. */
   protected void complete() {
      complete = style != null && shape != null && icon != null && defaultIcon != null && standard != null
         && highlighted != null;
   }

   public boolean isComplete() {
      return complete;
   }

   public Style getStyle() {
      return style;
   }

   public ShapeStyle getShape() {
      return shape;
   }

   public Icon getIcon() {
      return icon;
   }

   public Icon getDefaultIcon() {
      return defaultIcon;
   }

   public IndicationBindingModel getStandard() {
      return standard;
   }

   public IndicationBindingModel getHighlighted() {
      return highlighted;
   }
}
