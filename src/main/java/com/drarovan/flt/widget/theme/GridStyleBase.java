package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.GridField;
import unnamed.Style;
import unnamed.ViewModel;

/**
 * The style of a widget that sets the grid: its name, base style, the big and the normal view group, and the fields
 * of the adaptive and fixed grid and of their subdivisions. It is valid once complete with all of them.
 */
public abstract class GridStyleBase extends DeviceContext {
   private String styleName;
   private Style baseStyle;
   private ViewModel bigView;
   private ViewModel view;
   private GridField adaptiveField;
   private GridField fixedField;
   private GridField adaptiveSubdivisionField;
   private GridField fixedSubdivisionField;
   private boolean complete;

   protected GridStyleBase() {
   }

   protected void setStyleName(final String name) {
      styleName = name;
   }

   public String getStyleName() {
      return styleName;
   }

   protected void initStyles(final Style baseStyle, final ViewModel bigView, final ViewModel view,
      final GridField adaptiveField, final GridField fixedField, final GridField adaptiveSubdivisionField,
      final GridField fixedSubdivisionField) {
      this.baseStyle = baseStyle;
      this.bigView = bigView;
      this.view = view;
      this.adaptiveField = adaptiveField;
      this.fixedField = fixedField;
      this.adaptiveSubdivisionField = adaptiveSubdivisionField;
      this.fixedSubdivisionField = fixedSubdivisionField;
   }

   /** Ends the making of the style. */
   protected void complete() {
      complete = styleName != null && baseStyle != null && bigView != null && view != null && adaptiveField != null
         && fixedField != null && adaptiveSubdivisionField != null && fixedSubdivisionField != null;
   }

   @Override
   public boolean isValid() {
      return complete && super.isValid();
   }

   public Style getBaseStyle() {
      return baseStyle;
   }

   public ViewModel getBigView() {
      return bigView;
   }

   public ViewModel getView() {
      return view;
   }

   public GridField getAdaptiveField() {
      return adaptiveField;
   }

   public GridField getFixedField() {
      return fixedField;
   }

   public GridField getAdaptiveSubdivisionField() {
      return adaptiveSubdivisionField;
   }

   public GridField getFixedSubdivisionField() {
      return fixedSubdivisionField;
   }
}
