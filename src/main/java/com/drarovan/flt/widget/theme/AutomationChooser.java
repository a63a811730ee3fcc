package com.drarovan.flt.widget.theme;

import unnamed.AutomationChooserTheme;
import unnamed.StatusChecks;
import unnamed.SegmentedSelectorStyle;
import unnamed.BackgroundPainter;
import unnamed.ThemeColor;
import unnamed.ColorPalette;
import unnamed.ChooserStyle;
import unnamed.SelectorStyle;
import unnamed.ButtonStyle;
import unnamed.ButtonStyles;
import unnamed.ToggleButtonStyle;
import unnamed.ToggleButtonStyles;
import unnamed.ThemeContext;
import unnamed.ColorSource;
import unnamed.Gradient;

public class AutomationChooser extends AutomationChooserBase implements AutomationChooserTheme {
   public static AutomationChooser create(ThemeBuilder argThemeBuilder) {
      AutomationChooser automationChooser = new AutomationChooser();
      automationChooser.populate(argThemeBuilder);
      automationChooser.complete();
      assert StatusChecks.isValid(automationChooser.getStatus());
      return automationChooser;
   }

   protected AutomationChooser() {
   }

   protected final void populate(ThemeBuilder argThemeBuilder) {
      super.setName("");
      ThemeColor objectStyle = argThemeBuilder.colors().defaultColor();
      ChooserStyle objectClass = argThemeBuilder.chooserStyles().get("Automation chooser");
      BackgroundPainter objectPainter = argThemeBuilder.backgrounds().primary();
      BackgroundPainter objectPainter2 = argThemeBuilder.backgrounds().secondary();
      ToggleButtonStyle objectStyleable = argThemeBuilder.toggleButtonStyles().get("Show all automation lanes");
      ToggleButtonStyle objectStyleable2 = argThemeBuilder.toggleButtonStyles().get("Show favorite automation lanes");
      ToggleButtonStyle objectStyleable3 = argThemeBuilder.toggleButtonStyles().get("Favorite automation lane");
      // looked up, but not passed on
      argThemeBuilder.toggleButtonStyles().get("Locked automation lane");
      ToggleButtonStyle objectStyleable5 = argThemeBuilder.toggleButtonStyles().get("Pin automation lane");
      this.initialize(objectStyle, objectClass, objectPainter, objectPainter2, objectStyleable, objectStyleable2, objectStyleable3, objectStyleable5,
            argThemeBuilder.buttonStyles().get("Add automation lane"), argThemeBuilder.buttonStyles().get("Delete automation lane"),
            argThemeBuilder.selectorStyles().get("Filled automation type chooser"), argThemeBuilder.selectorStyles().get("Empty automation type chooser"),
            argThemeBuilder.colors().get("Track Automation Button Color"), argThemeBuilder.colors().get("Clip Automation Button Color"),
            argThemeBuilder.colors().get("Add Modulation Button Color"), argThemeBuilder.colors().get("Multiply Modulation Button Color"));
   }

   public static ToggleButtonStyle createShowAllButton(ThemeBuilder argThemeBuilder) {
      ToggleButtonStyle objectStyleable = ToggleButtonStyles.create("Show all automation lanes", "automation_show_starred_lanes.svg", argThemeBuilder);
      objectStyleable.onState().setIcon("automation_show_all_lanes.svg");
      return objectStyleable;
   }

   public static ToggleButtonStyle createShowFavoritesButton(ThemeBuilder argThemeBuilder) {
      return ToggleButtonStyles.create("Show favorite automation lanes", "automation_star.svg", argThemeBuilder);
   }

   public static ToggleButtonStyle createFavoriteButton(ThemeBuilder argThemeBuilder) {
      return ToggleButtonStyles.create("Favorite automation lane", "automation_star.svg", argThemeBuilder);
   }

   public static ToggleButtonStyle createPinButton(ThemeBuilder argThemeBuilder) {
      ToggleButtonStyle objectStyleable = ToggleButtonStyle.create("Pin automation lane", argThemeBuilder);
      objectStyleable.offState().setHorizontalPadding(0);
      objectStyleable.offState().setVerticalPadding(0);
      objectStyleable.onState().setHorizontalPadding(0);
      objectStyleable.onState().setVerticalPadding(0);
      objectStyleable.setIcon("automation_pin.svg");
      return objectStyleable;
   }

   public static ButtonStyle createAddLaneButton(ThemeBuilder argThemeBuilder) {
      return ButtonStyles.create("Add automation lane", "plus.svg", argThemeBuilder);
   }

   public static ButtonStyle createDeleteLaneButton(ThemeBuilder argThemeBuilder) {
      ButtonStyle objectTriggerable = ButtonStyles.createDefault(argThemeBuilder);
      objectTriggerable.setName("Delete automation lane");
      return objectTriggerable;
   }

   public static ChooserStyle createChooser(ThemeBuilder argThemeBuilder) {
      ChooserStyle objectClass = ChooserStyle.create("Automation chooser", argThemeBuilder);
      objectClass.setBackground(argThemeBuilder.backgrounds().primary());
      objectClass.setColumnSpacing(2);
      objectClass.setRowSpacing(2);
      return objectClass;
   }

   public static ToggleButtonStyle createFilledTypeChooser(ThemeContext context) {
      ToggleButtonStyle objectStyleable = ToggleButtonStyle.create("Filled automation type chooser", context);
      ColorPalette objectChooser = context.colors();
      ThemeColor objectStyle = objectChooser.iconColor();
      ThemeColor objectStyle2 = objectChooser.define("Unselected Filled Automation Type Icon", 150);
      objectStyleable.offState().setHorizontalPadding(1);
      objectStyleable.offState().setVerticalPadding(2);
      objectStyleable.offState().normal().setBackgroundColor((ColorSource)objectStyle);
      objectStyleable.offState().normal().setBorderWidth(0.0);
      objectStyleable.offState().normal().setIconColor((ColorSource)objectStyle2);
      objectStyleable.offState().normal().setGradient((Gradient)null);
      objectStyleable.offState().hovered().setBackgroundColor((ColorSource)objectStyle);
      objectStyleable.offState().hovered().setBorderWidth(0.0);
      objectStyleable.offState().hovered().setIconColor((ColorSource)objectStyle2);
      objectStyleable.offState().hovered().setGradient((Gradient)null);
      objectStyleable.onState().setHorizontalPadding(1);
      objectStyleable.onState().setVerticalPadding(2);
      objectStyleable.onState().normal().setBackgroundColor((ColorSource)objectStyle);
      objectStyleable.onState().normal().setBorderWidth(0.0);
      objectStyleable.onState().normal().setIconColor((ColorSource)objectChooser.selectedIconColor());
      objectStyleable.onState().normal().setGradient((Gradient)null);
      objectStyleable.onState().hovered().setBackgroundColor((ColorSource)objectStyle);
      objectStyleable.onState().hovered().setBorderWidth(0.0);
      objectStyleable.onState().hovered().setIconColor((ColorSource)objectChooser.selectedIconColor());
      objectStyleable.onState().hovered().setGradient((Gradient)null);
      return objectStyleable;
   }

   public static ToggleButtonStyle createEmptyTypeChooser(ThemeContext context) {
      ToggleButtonStyle objectStyleable = ToggleButtonStyle.create("Empty automation type chooser", context);
      ColorPalette objectChooser = context.colors();
      ThemeColor objectStyle = objectChooser.iconColor();
      ThemeColor objectStyle2 = objectChooser.define("Unselected Empty Automation Type Icon", 150);
      objectStyleable.offState().setHorizontalPadding(1);
      objectStyleable.offState().setVerticalPadding(2);
      objectStyleable.offState().normal().setBackgroundColor((ColorSource)objectStyle);
      objectStyleable.offState().normal().setBorderWidth(0.0);
      objectStyleable.offState().normal().setIconColor((ColorSource)objectStyle2);
      objectStyleable.offState().normal().setGradient((Gradient)null);
      objectStyleable.offState().hovered().setBackgroundColor((ColorSource)objectStyle);
      objectStyleable.offState().hovered().setBorderWidth(0.0);
      objectStyleable.offState().hovered().setIconColor((ColorSource)objectStyle2);
      objectStyleable.offState().hovered().setGradient((Gradient)null);
      objectStyleable.onState().setHorizontalPadding(1);
      objectStyleable.onState().setVerticalPadding(2);
      objectStyleable.onState().normal().setBackgroundColor((ColorSource)objectStyle);
      objectStyleable.onState().normal().setBorderWidth(0.0);
      objectStyleable.onState().normal().setIconColor((ColorSource)objectChooser.selectedIconColor());
      objectStyleable.onState().normal().setGradient((Gradient)null);
      objectStyleable.onState().hovered().setBackgroundColor((ColorSource)objectStyle);
      objectStyleable.onState().hovered().setBorderWidth(0.0);
      objectStyleable.onState().hovered().setIconColor((ColorSource)objectChooser.selectedIconColor());
      objectStyleable.onState().hovered().setGradient((Gradient)null);
      return objectStyleable;
   }

   public static SelectorStyle createFilledTypeSelector(ThemeBuilder argThemeBuilder) {
      SegmentedSelectorStyle objectClass = SegmentedSelectorStyle.create("Filled automation type chooser", argThemeBuilder);
      objectClass.setButtonStyle(argThemeBuilder.toggleButtonStyles().get("Filled automation type chooser"));
      objectClass.setShowLabels(false);
      objectClass.setShowIcons(true);
      return objectClass;
   }

   public static SelectorStyle createEmptyTypeSelector(ThemeBuilder argThemeBuilder) {
      SegmentedSelectorStyle objectClass = SegmentedSelectorStyle.create("Empty automation type chooser", argThemeBuilder);
      objectClass.setButtonStyle(argThemeBuilder.toggleButtonStyles().get("Empty automation type chooser"));
      objectClass.setShowLabels(false);
      objectClass.setShowIcons(true);
      return objectClass;
   }
}
