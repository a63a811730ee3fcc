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

public class AutomationChooser extends AutomationChooserBase implements AutomationChooserTheme {
   public static AutomationChooser create(ThemeBuilder themeBuilder) {
      AutomationChooser automationChooser = new AutomationChooser();
      automationChooser.populate(themeBuilder);
      automationChooser.complete();
      assert StatusChecks.isValid(automationChooser.getStatus());
      return automationChooser;
   }

   protected AutomationChooser() {
   }

   protected final void populate(ThemeBuilder themeBuilder) {
      super.setName("");
      ThemeColor color = themeBuilder.colors().defaultColor();
      ChooserStyle chooserStyle = themeBuilder.chooserStyles().get("Automation chooser");
      BackgroundPainter primaryBackground = themeBuilder.backgrounds().primary();
      BackgroundPainter secondaryBackground = themeBuilder.backgrounds().secondary();
      ToggleButtonStyle showAllButton = themeBuilder.toggleButtonStyles().get("Show all automation lanes");
      ToggleButtonStyle showFavoritesButton = themeBuilder.toggleButtonStyles().get("Show favorite automation lanes");
      ToggleButtonStyle favoriteButton = themeBuilder.toggleButtonStyles().get("Favorite automation lane");
      // looked up, but not passed on
      themeBuilder.toggleButtonStyles().get("Locked automation lane");
      ToggleButtonStyle pinButton = themeBuilder.toggleButtonStyles().get("Pin automation lane");
      this.initialize(color, chooserStyle, primaryBackground, secondaryBackground, showAllButton, showFavoritesButton, favoriteButton, pinButton,
            themeBuilder.buttonStyles().get("Add automation lane"), themeBuilder.buttonStyles().get("Delete automation lane"),
            themeBuilder.selectorStyles().get("Filled automation type chooser"), themeBuilder.selectorStyles().get("Empty automation type chooser"),
            themeBuilder.colors().get("Track Automation Button Color"), themeBuilder.colors().get("Clip Automation Button Color"),
            themeBuilder.colors().get("Add Modulation Button Color"), themeBuilder.colors().get("Multiply Modulation Button Color"));
   }

   public static ToggleButtonStyle createShowAllButton(ThemeBuilder themeBuilder) {
      ToggleButtonStyle showAllButton = ToggleButtonStyles.create("Show all automation lanes", "automation_show_starred_lanes.svg", themeBuilder);
      showAllButton.onState().setIcon("automation_show_all_lanes.svg");
      return showAllButton;
   }

   public static ToggleButtonStyle createShowFavoritesButton(ThemeBuilder themeBuilder) {
      return ToggleButtonStyles.create("Show favorite automation lanes", "automation_star.svg", themeBuilder);
   }

   public static ToggleButtonStyle createFavoriteButton(ThemeBuilder themeBuilder) {
      return ToggleButtonStyles.create("Favorite automation lane", "automation_star.svg", themeBuilder);
   }

   public static ToggleButtonStyle createPinButton(ThemeBuilder themeBuilder) {
      ToggleButtonStyle pinButton = ToggleButtonStyle.create("Pin automation lane", themeBuilder);
      pinButton.offState().setHorizontalPadding(0);
      pinButton.offState().setVerticalPadding(0);
      pinButton.onState().setHorizontalPadding(0);
      pinButton.onState().setVerticalPadding(0);
      pinButton.setIcon("automation_pin.svg");
      return pinButton;
   }

   public static ButtonStyle createAddLaneButton(ThemeBuilder themeBuilder) {
      return ButtonStyles.create("Add automation lane", "plus.svg", themeBuilder);
   }

   public static ButtonStyle createDeleteLaneButton(ThemeBuilder themeBuilder) {
      ButtonStyle deleteLaneButton = ButtonStyles.createDefault(themeBuilder);
      deleteLaneButton.setName("Delete automation lane");
      return deleteLaneButton;
   }

   public static ChooserStyle createChooser(ThemeBuilder themeBuilder) {
      ChooserStyle chooserStyle = ChooserStyle.create("Automation chooser", themeBuilder);
      chooserStyle.setBackground(themeBuilder.backgrounds().primary());
      chooserStyle.setColumnSpacing(2);
      chooserStyle.setRowSpacing(2);
      return chooserStyle;
   }

   public static ToggleButtonStyle createFilledTypeChooser(ThemeContext context) {
      ToggleButtonStyle objectStyleable = ToggleButtonStyle.create("Filled automation type chooser", context);
      ColorPalette palette = context.colors();
      ThemeColor objectStyle = palette.iconColor();
      ThemeColor unselectedIconColor = palette.define("Unselected Filled Automation Type Icon", 150);
      objectStyleable.offState().setHorizontalPadding(1);
      objectStyleable.offState().setVerticalPadding(2);
      objectStyleable.offState().normal().setBackgroundColor(objectStyle);
      objectStyleable.offState().normal().setBorderWidth(0.0);
      objectStyleable.offState().normal().setIconColor(unselectedIconColor);
      objectStyleable.offState().normal().setGradient(null);
      objectStyleable.offState().hovered().setBackgroundColor(objectStyle);
      objectStyleable.offState().hovered().setBorderWidth(0.0);
      objectStyleable.offState().hovered().setIconColor(unselectedIconColor);
      objectStyleable.offState().hovered().setGradient(null);
      objectStyleable.onState().setHorizontalPadding(1);
      objectStyleable.onState().setVerticalPadding(2);
      objectStyleable.onState().normal().setBackgroundColor(objectStyle);
      objectStyleable.onState().normal().setBorderWidth(0.0);
      objectStyleable.onState().normal().setIconColor(palette.selectedIconColor());
      objectStyleable.onState().normal().setGradient(null);
      objectStyleable.onState().hovered().setBackgroundColor(objectStyle);
      objectStyleable.onState().hovered().setBorderWidth(0.0);
      objectStyleable.onState().hovered().setIconColor(palette.selectedIconColor());
      objectStyleable.onState().hovered().setGradient(null);
      return objectStyleable;
   }

   public static ToggleButtonStyle createEmptyTypeChooser(ThemeContext context) {
      ToggleButtonStyle objectStyleable = ToggleButtonStyle.create("Empty automation type chooser", context);
      ColorPalette palette = context.colors();
      ThemeColor objectStyle = palette.iconColor();
      ThemeColor unselectedIconColor = palette.define("Unselected Empty Automation Type Icon", 150);
      objectStyleable.offState().setHorizontalPadding(1);
      objectStyleable.offState().setVerticalPadding(2);
      objectStyleable.offState().normal().setBackgroundColor(objectStyle);
      objectStyleable.offState().normal().setBorderWidth(0.0);
      objectStyleable.offState().normal().setIconColor(unselectedIconColor);
      objectStyleable.offState().normal().setGradient(null);
      objectStyleable.offState().hovered().setBackgroundColor(objectStyle);
      objectStyleable.offState().hovered().setBorderWidth(0.0);
      objectStyleable.offState().hovered().setIconColor(unselectedIconColor);
      objectStyleable.offState().hovered().setGradient(null);
      objectStyleable.onState().setHorizontalPadding(1);
      objectStyleable.onState().setVerticalPadding(2);
      objectStyleable.onState().normal().setBackgroundColor(objectStyle);
      objectStyleable.onState().normal().setBorderWidth(0.0);
      objectStyleable.onState().normal().setIconColor(palette.selectedIconColor());
      objectStyleable.onState().normal().setGradient(null);
      objectStyleable.onState().hovered().setBackgroundColor(objectStyle);
      objectStyleable.onState().hovered().setBorderWidth(0.0);
      objectStyleable.onState().hovered().setIconColor(palette.selectedIconColor());
      objectStyleable.onState().hovered().setGradient(null);
      return objectStyleable;
   }

   public static SelectorStyle createFilledTypeSelector(ThemeBuilder themeBuilder) {
      SegmentedSelectorStyle objectClass = SegmentedSelectorStyle.create("Filled automation type chooser", themeBuilder);
      objectClass.setButtonStyle(themeBuilder.toggleButtonStyles().get("Filled automation type chooser"));
      objectClass.setShowLabels(false);
      objectClass.setShowIcons(true);
      return objectClass;
   }

   public static SelectorStyle createEmptyTypeSelector(ThemeBuilder themeBuilder) {
      SegmentedSelectorStyle objectClass = SegmentedSelectorStyle.create("Empty automation type chooser", themeBuilder);
      objectClass.setButtonStyle(themeBuilder.toggleButtonStyles().get("Empty automation type chooser"));
      objectClass.setShowLabels(false);
      objectClass.setShowIcons(true);
      return objectClass;
   }
}
