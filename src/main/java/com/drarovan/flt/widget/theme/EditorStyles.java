/*
 * Holds the styles an editor is painted with, set once by a sub class through setStyles and then
 * marked done by finishInit. Most styles are kept in fields with their own getters. A subset also
 * goes into a registry that getStyle searches by name, and addStyle can add more to it. Three
 * colors are reachable only by name.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.ButtonGroupChooserStyle;
import unnamed.ButtonStyle;
import unnamed.FocusInfo;
import unnamed.LayerStyle;
import unnamed.ParameterUiStyle;
import unnamed.PopupChooserStyle;
import unnamed.Style;
import unnamed.StyleEntry;
import unnamed.StyleRegistry;

/**
 * The styles of an editor: its three panes and canvases, its layers, the colors of selection, inactive markers and
 * note expressions, its focus, parameter, chooser and button styles. The styles among them are also found by name.
 */
public abstract class EditorStyles extends DeviceContext {
   private final StyleRegistry styles = new StyleRegistry();
   private PaneStyle[] panes;
   private CanvasStyle[] canvases;
   private LayerStyle layers;
   private FocusInfo focusStyle;
   private ParameterUiStyle parameterStyle;
   private ButtonGroupChooserStyle expressionChooserStyle;
   private ButtonStyle expressionButtonStyle;
   private PopupChooserStyle expressionPopupStyle;
   private ButtonStyle hybridToggleStyle;
   private boolean initialized;

   protected EditorStyles() {
   }

   protected void setStyles(final PaneStyle primaryPane, final PaneStyle secondaryPane, final PaneStyle tertiaryPane, final LayerStyle layers,
      final CanvasStyle primaryCanvas, final CanvasStyle secondaryCanvas, final CanvasStyle tertiaryCanvas, final Style selectedBackground,
      final FocusInfo focusStyle, final Style inactiveMarker, final ParameterUiStyle parameterStyle,
      final Style noteExpressionColor, final ButtonGroupChooserStyle expressionChooserStyle,
      final ButtonStyle expressionButtonStyle, final PopupChooserStyle expressionPopupStyle,
      final ButtonStyle hybridToggleStyle) {
      // Order is primary, secondary, tertiary, matching the 0, 1, 2 levels of getPane and
      // getCanvas.
      panes = new PaneStyle[] { primaryPane, secondaryPane, tertiaryPane };
      canvases = new CanvasStyle[] { primaryCanvas, secondaryCanvas, tertiaryCanvas };
      this.layers = layers;
      this.focusStyle = focusStyle;
      this.parameterStyle = parameterStyle;
      this.expressionChooserStyle = expressionChooserStyle;
      this.expressionButtonStyle = expressionButtonStyle;
      this.expressionPopupStyle = expressionPopupStyle;
      this.hybridToggleStyle = hybridToggleStyle;
      // The selected background, inactive marker and note expression colors have no field and are
      // found only through getStyle. Panes, canvases and the focus style are not added, so a name
      // lookup never finds them.
      for (final Style style : new Style[] { layers, selectedBackground, inactiveMarker, parameterStyle,
         noteExpressionColor, expressionChooserStyle, expressionButtonStyle, expressionPopupStyle, hybridToggleStyle }) {
         styles.add(style);
      }
   }

   /** The pane of the level (0 primary, 1 secondary, 2 tertiary). */
   public PaneStyle getPane(final int level) {
      // A level outside 0 to 2 throws, and so does any call before setStyles, since the array is
      // still null then.
      return panes[level];
   }

   public CanvasStyle getCanvas(final int level) {
      return canvases[level];
   }

   public LayerStyle getLayers() {
      return layers;
   }

   public FocusInfo getFocusStyle() {
      return focusStyle;
   }

   public ParameterUiStyle getParameterStyle() {
      return parameterStyle;
   }

   public ButtonGroupChooserStyle getExpressionChooserStyle() {
      return expressionChooserStyle;
   }

   public ButtonStyle getExpressionButtonStyle() {
      return expressionButtonStyle;
   }

   public PopupChooserStyle getExpressionPopupStyle() {
      return expressionPopupStyle;
   }

   public ButtonStyle getHybridToggleStyle() {
      return hybridToggleStyle;
   }

   /** The style of the name among the editor's styles; a name it does not hold is reported. */
   public Style getStyle(final String name) {
      return styles.getStyle(name);
   }

   public void addStyle(final StyleEntry style) {
      // Shares the registry filled by setStyles, so an added style can be found by getStyle like
      // the built-in ones.
      styles.add(style);
   }

   /** Ends the making of the styles. */
   protected void finishInit() {
      // Calling this before setStyles leaves the styles marked unfinished, because panes is still
      // null.
      initialized = panes != null;
   }

   public boolean isInitialized() {
      return initialized;
   }
}
