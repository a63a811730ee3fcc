/*
 * Assembles the style set for a note editor from a ThemeContext and offers static factories for
 * the three expression styles it uses. create constructs an instance, runs initStyles and then
 * finishInit, and asserts that the result is initialized. initStyles gathers pane, canvas, layer,
 * focus, parameter and registry styles, looks up the expression styles by name and builds a hybrid
 * toggle button. It then passes all sixteen values to setStyles in a fixed positional order.
 */
package com.drarovan.flt.widget.theme;

import unnamed.StyleSet;
import unnamed.Assertions;
import unnamed.FocusInfo;
import unnamed.ButtonGroupChooserStyle;
import unnamed.ParameterUiStyle;
import unnamed.Style;
import unnamed.StyleRegistry;
import unnamed.PopupChooserStyle;
import unnamed.ButtonStyle;
import unnamed.LayerStyle;
import unnamed.FocusPayload;

public class NoteEditorStyles extends EditorStyles implements StyleSet
{

   public static NoteEditorStyles create(ThemeContext context)
   {
      NoteEditorStyles newState = new NoteEditorStyles();
      newState.initStyles(context);
      // finishInit must follow initStyles. The assertion checks that the two together leave the
      // instance initialized.
      newState.finishInit();
      assert Assertions.check(newState.isInitialized());
      return newState;
   }


   protected NoteEditorStyles()
   {
   }

   protected final void initStyles(ThemeContext context)
   {
      final LayerStyle layers = context.getLayerStyles().get("Layers");

      final PaneStyle paneStyle = PaneStyle.createPrimary(context);
      final PaneStyle paneStyle2 = PaneStyle.createSecondary(context);
      final PaneStyle paneStyle3 = PaneStyle.createTertiary(context);

      final CanvasStyle canvasStyle = CanvasStyle.createPrimary(context);
      final CanvasStyle canvasStyle2 = CanvasStyle.createSecondary(context);
      final CanvasStyle canvasStyle3 = CanvasStyle.createTertiary(context);
      final StyleRegistry styleRegistry = context.getStyleRegistry();
      final Style selectedBackground = styleRegistry.getSelectedBackground();
      final FocusInfo focusStyle = context.getFocusStyles().getFocusInfo();
      final Style inactiveMarker = styleRegistry.getInactiveMarker();
      final ParameterUiStyle parameterUiStyle = context.getParameterStyles().getDefault();

      final Style noteExpressionColor = styleRegistry.get("Note Expression Color");

      // These lookups use the same names the static factories below pass to create. They return
      // whatever the context holds under those names at the moment initStyles runs.
      final ButtonGroupChooserStyle expressionButtonGroupChooserStyle = context.getButtonGroupChooserStyles().get("Expression Button Group Chooser Style");
      final ButtonStyle expressionButtonStyle = context.getButtonStyles().get("Expression Button Style");
      final PopupChooserStyle expressionPopupChooserStyle = context.getPopupChooserStyles().get("Expression Popup Chooser Style");
      // Unlike the expression styles, the toggle button is built fresh on every call. It takes its
      // background and label style from the registry and its focus info from the focus styles.
      final ButtonStyle hybridButtonToggle = ButtonStyle.create("Note Editor Hybrid Toggle Button", context);
      hybridButtonToggle.setBackground(styleRegistry.getButtonBackground());
      hybridButtonToggle.setFocusStyle(context.getFocusStyles().getFocusInfo());
      hybridButtonToggle.getLabel().setStyle(styleRegistry.getLabelStyle());

      // setStyles takes its arguments by position, so this order has to match its parameter list.
      setStyles(paneStyle, paneStyle2, paneStyle3, layers, canvasStyle, canvasStyle2, canvasStyle3, selectedBackground, focusStyle, inactiveMarker, parameterUiStyle, noteExpressionColor, expressionButtonGroupChooserStyle, expressionButtonStyle, expressionPopupChooserStyle, hybridButtonToggle);

   }

   public static ButtonStyle createExpressionButtonStyle(ThemeContext context)
   {
      ButtonStyle expressionButtonStyle = ButtonStyle.create("Expression Button Style", context);
      expressionButtonStyle.getLabel().setColor(noteExpressionColor(context));
      return expressionButtonStyle;
   }

   public static ButtonGroupChooserStyle createExpressionButtonGroupChooserStyle(ThemeContext context)
   {
      ButtonGroupChooserStyle ebc = ButtonGroupChooserStyle.create("Expression Button Group Chooser Style", context);
      // The chooser's buttons use whatever the context holds under "Expression Button Style" at
      // call time, not a style created in this method.
      ebc.setButtonStyle(context.getButtonStyles().get("Expression Button Style"));
      return ebc;
   }

   public static PopupChooserStyle createExpressionPopupChooserStyle(ThemeContext context)
   {
      PopupChooserStyle popupChooser = PopupChooserStyle.create("Expression Popup Chooser Style", context);
      // The note expression color is cast to FocusPayload here, while createExpressionButtonStyle
      // passes the same Style to setColor without a cast.
      popupChooser.getItemStyle().setColor((FocusPayload) noteExpressionColor(context));
      return popupChooser;
   }

   /**
    * Shared lookup of the "Note Expression Color" registry entry for the button label and popup
    * item colors. initStyles does the same lookup inline.
    */
   private static Style noteExpressionColor(ThemeContext context)
   {
      StyleRegistry styles = context.getStyleRegistry();
      return styles.get("Note Expression Color");
   }

}
