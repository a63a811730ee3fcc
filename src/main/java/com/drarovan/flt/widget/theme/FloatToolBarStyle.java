/*
 * Describes tool bar elements to the host as a singleton with two shared parameters, background
 * colour and border style, keyed by ids 9554 and 9555. Each typed accessor switches on that id,
 * handles the two local fields and hands any other id to the superclass. The ModelContext
 * overrides cast the target to ToolBarElement and forward crosswise: setValue goes to the typed
 * setRawValue, and setRawValue to the typed setValue. Likewise, setExpression goes to the typed
 * setModulation and the reverse. The field getter and setter forward to their own typed versions.
 */
package com.drarovan.flt.widget.theme;

import java.util.List;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

import unnamed.ColorParamKind;
import unnamed.ComponentSetting;
import unnamed.FocusInfo;
import unnamed.FocusInfoPayload;
import unnamed.FocusPayload;
import unnamed.Host;
import unnamed.Listener2;
import unnamed.ParamScope;
import unnamed.StyleParamKind;
import unnamed.Style;

public class FloatToolBarStyle extends Host {
   /**
    * Single shared instance; the settings below pass it as their owner.
    */
   public static final FloatToolBarStyle INSTANCE = new FloatToolBarStyle();

   @Override
   public void refreshStyles() {
      super.refreshStyles();
   }

   @Override
   protected void collectParameters(final List parameters) {
      super.collectParameters(parameters);
      // Added after the superclass parameters, background colour first, then border style.
      addParameter(getBackgroundColorParam(), parameters);
      addParameter(getBorderStyleParam(), parameters);
   }

   private FloatToolBarStyle() {
      super("float_tool_bar_style", 3265);
   }

   @Override
   public void setUp() {
      super.setUp();
   }

   @Override
   public Class getElementType() {
      return ToolBarElement.class;
   }

   protected ToolBarElement newElementInstance() {
      return new ToolBarElement();
   }

   @Override
   public boolean isEditable() {
      // Elements of this type are reported as not editable.
      return false;
   }

   public ComponentSetting getBackgroundColorParam() {
      // Created on the first call and kept in a static field, so later calls return the same
      // setting. 9554 is the id that the field switches below match on.
      if (backgroundColorParam == null) {
         backgroundColorParam = new ComponentSetting("background_color", 9554, INSTANCE, ColorParamKind.INSTANCE, ParamScope.SHARED, "background_color", false, 394);
      }
      assert (FloatWidgetTheme2.isCodeGenEnabled(backgroundColorParam != null));
      return backgroundColorParam;
   }

   public ComponentSetting getBorderStyleParam() {
      if (borderStyleParam == null) {
         borderStyleParam = new ComponentSetting("border_style", 9555, INSTANCE, StyleParamKind.INSTANCE, ParamScope.SHARED, "border_style", false, 394);
      }
      assert (FloatWidgetTheme2.isCodeGenEnabled(borderStyleParam != null));
      return borderStyleParam;
   }

   /** Where a tool bar's style binding keeps its primary style: the background colour. */
   public ComponentSetting primaryProperty() {
      return getBackgroundColorParam();
   }

   /** Where a tool bar's style binding keeps its secondary style: the border style. */
   public ComponentSetting secondaryProperty() {
      return getBorderStyleParam();
   }

   /**
    * Writes the element fields directly with a plain cast, so a value of the wrong type throws
    * ClassCastException. Ids other than 9554 and 9555 go to the superclass.
    */
   protected void setFieldValue(final ToolBarElement element, final int n, final DeviceContext value) {
      assert (FloatWidgetTheme2.isCodeGenEnabled(element != null));
      // Id 0 is rejected whenever assertions are on.
      assert (FloatWidgetTheme2.isCodeGenEnabled(n != 0));
      switch (n) {
         case 9554:
            element.backgroundColor = (Style) value;
            break;
         case 9555:
            element.borderStyle = (FocusInfo) value;
            break;
         default:
            super.setFieldValue(element, n, value);
            break;
      }
   }

   /**
    * Reads both values through the element's getters rather than its fields.
    */
   public DeviceContext getFieldValue(final ToolBarElement element, final int n) {
      assert (FloatWidgetTheme2.isCodeGenEnabled(element != null));
      assert (FloatWidgetTheme2.isCodeGenEnabled(n != 0));
      switch (n) {
         case 9554:
            return element.getBackgroundColor();
         case 9555:
            return element.getBorderStyle();
         default:
            return super.getFieldValue(element, n);
      }
   }

   /**
    * Reached from setRawValue(ModelContext). The value is cast twice, to Style and FocusPayload or
    * to FocusInfo and FocusInfoPayload, so it must be of both types. Unknown ids go to the
    * superclass setRawValue.
    */
   public void setValue(final ToolBarElement element, final int n, final DeviceContext value) {
      assert (FloatWidgetTheme2.isCodeGenEnabled(element != null));
      assert (FloatWidgetTheme2.isCodeGenEnabled(n != 0));
      switch (n) {
         case 9554:
            element.setBackgroundColor((FocusPayload) (Style) value);
            break;
         case 9555:
            element.setBorderStyle((FocusInfoPayload) (FocusInfo) value);
            break;
         default:
            super.setRawValue(element, n, value);
            break;
      }
   }

   /**
    * Reached from setValue(ModelContext). It calls the same setters with a single cast, and
    * unknown ids go to the superclass setValue.
    */
   public void setRawValue(final ToolBarElement element, final int n, final DeviceContext value) {
      assert (FloatWidgetTheme2.isCodeGenEnabled(element != null));
      assert (FloatWidgetTheme2.isCodeGenEnabled(n != 0));
      switch (n) {
         case 9554:
            element.setBackgroundColor((Style) value);
            break;
         case 9555:
            element.setBorderStyle((FocusInfo) value);
            break;
         default:
            super.setValue(element, n, value);
            break;
      }
   }

   /**
    * Registers the listener for changes to the matching field. Reached from
    * setModulation(ModelContext); unknown ids go to the superclass setModulation.
    */
   protected void setExpression(final ToolBarElement element, final int n, final Listener2 listener) {
      assert (FloatWidgetTheme2.isCodeGenEnabled(element != null));
      assert (FloatWidgetTheme2.isCodeGenEnabled(n != 0));
      switch (n) {
         case 9554:
            element.addBackgroundListener(listener);
            break;
         case 9555:
            element.addBorderListener(listener);
            break;
         default:
            super.setModulation(element, n, listener);
            break;
      }
   }

   /**
    * Removes a listener added by the typed setExpression. Reached from
    * setExpression(ModelContext); unknown ids go to the superclass setExpression.
    */
   protected void setModulation(final ToolBarElement element, final int n, final Listener2 listener) {
      assert (FloatWidgetTheme2.isCodeGenEnabled(element != null));
      assert (FloatWidgetTheme2.isCodeGenEnabled(n != 0));
      switch (n) {
         case 9554:
            element.removeBackgroundListener(listener);
            break;
         case 9555:
            element.removeBorderListener(listener);
            break;
         default:
            super.setExpression(element, n, listener);
            break;
      }
   }

   /**
    * The cast throws ClassCastException for any target that is not a ToolBarElement.
    */
   @Override
   protected void setExpression(final ModelContext target, final int n, final Listener2 listener) {
      this.setModulation((ToolBarElement) target, n, listener);
   }

   @Override
   protected void setModulation(final ModelContext target, final int n, final Listener2 listener) {
      this.setExpression((ToolBarElement) target, n, listener);
   }

   @Override
   public void setValue(final ModelContext target, final int n, final DeviceContext value) {
      this.setRawValue((ToolBarElement) target, n, value);
   }

   @Override
   public void setRawValue(final ModelContext target, final int n, final DeviceContext value) {
      this.setValue((ToolBarElement) target, n, value);
   }

   @Override
   protected void setFieldValue(final ModelContext target, final int n, final DeviceContext value) {
      this.setFieldValue((ToolBarElement) target, n, value);
   }

   @Override
   public DeviceContext getFieldValue(final ModelContext target, final int n) {
      return this.getFieldValue((ToolBarElement) target, n);
   }

   /**
    * Each call returns a new element from newElementInstance.
    */
   @Override
   protected DeviceContext createElement() {
      return this.newElementInstance();
   }

   /**
    * Static, so every instance sees the same settings; null until the matching getter first runs.
    */
   private static ComponentSetting backgroundColorParam = null;
   private static ComponentSetting borderStyleParam = null;
}
