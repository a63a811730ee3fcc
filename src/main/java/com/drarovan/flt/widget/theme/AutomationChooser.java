/*
 * Builds the theme for an automation-lane chooser. Static factories define named button, chooser
 * and selector styles. Populate later fetches styles from a ThemeBuilder by those same name
 * strings and hands them, along with several named colors, to initialize. Create is the entry
 * point: it runs populate and then complete on a fresh instance and asserts that the resulting
 * status is valid. Styles are matched only by string, so a name changed in a factory must be
 * changed in populate too.
 */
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
   /**
    * Populate must run before complete. The status check runs only when the JVM has assertions
    * enabled, so without that flag the instance is returned unchecked.
    */
   public static AutomationChooser create(ThemeBuilder themeBuilder) {
      AutomationChooser automationChooser = new AutomationChooser();
      automationChooser.populate(themeBuilder);
      automationChooser.complete();
      assert StatusChecks.isValid(automationChooser.getStatus());
      return automationChooser;
   }

   /**
    * Protected, so outside code goes through create, which also runs populate and complete.
    */
   protected AutomationChooser() {
   }

   /**
    * Final, so subclasses cannot change which styles are fetched. Each lookup key mirrors a name
    * set in one of the static factories below. The arguments to initialize are positional, so
    * swapping two of the same type, such as the two selectors or two of the button colors, still
    * compiles but wires the wrong style.
    */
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

   /**
    * After create, the on state's icon is set to a second image, so the on and off states can
    * differ. The two star buttons below set only one icon.
    */
   public static ToggleButtonStyle createShowAllButton(ThemeBuilder themeBuilder) {
      ToggleButtonStyle showAllButton = ToggleButtonStyles.create("Show all automation lanes", "automation_show_starred_lanes.svg", themeBuilder);
      showAllButton.onState().setIcon("automation_show_all_lanes.svg");
      return showAllButton;
   }

   public static ToggleButtonStyle createShowFavoritesButton(ThemeBuilder themeBuilder) {
      return ToggleButtonStyles.create("Show favorite automation lanes", "automation_star.svg", themeBuilder);
   }

   /**
    * Uses the same icon file as the show-favorites button; only the name tells the two apart.
    */
   public static ToggleButtonStyle createFavoriteButton(ThemeBuilder themeBuilder) {
      return ToggleButtonStyles.create("Favorite automation lane", "automation_star.svg", themeBuilder);
   }

   /**
    * Built with ToggleButtonStyle.create rather than the ToggleButtonStyles helper, so the icon is
    * set afterwards on the style as a whole. Padding is zeroed in both states so neither adds
    * space around the icon.
    */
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

   /**
    * Starts from the default button style and only renames it, so no icon is assigned here. The
    * name must match the key populate uses.
    */
   public static ButtonStyle createDeleteLaneButton(ThemeBuilder themeBuilder) {
      ButtonStyle deleteLaneButton = ButtonStyles.createDefault(themeBuilder);
      deleteLaneButton.setName("Delete automation lane");
      return deleteLaneButton;
   }

   /**
    * Rows and columns are spaced 2 apart. The background is the builder's primary painter, the
    * same one populate passes to initialize.
    */
   public static ChooserStyle createChooser(ThemeBuilder themeBuilder) {
      ChooserStyle chooserStyle = ChooserStyle.create("Automation chooser", themeBuilder);
      chooserStyle.setBackground(themeBuilder.backgrounds().primary());
      chooserStyle.setColumnSpacing(2);
      chooserStyle.setRowSpacing(2);
      return chooserStyle;
   }

   /**
    * Takes a ThemeContext rather than a ThemeBuilder. Within each state, normal and hovered get
    * identical settings, so hovering changes nothing visible. Off and on differ only in icon
    * color: the newly defined unselected color versus the palette's selected icon color. The
    * background uses the palette's icon color, borders are 0 and gradients are cleared.
    */
   public static ToggleButtonStyle createFilledTypeChooser(ThemeContext context) {
      ToggleButtonStyle typeButton = ToggleButtonStyle.create("Filled automation type chooser", context);
      ColorPalette palette = context.colors();
      ThemeColor backgroundColor = palette.iconColor();
      ThemeColor unselectedIconColor = palette.define("Unselected Filled Automation Type Icon", 150);
      typeButton.offState().setHorizontalPadding(1);
      typeButton.offState().setVerticalPadding(2);
      typeButton.offState().normal().setBackgroundColor(backgroundColor);
      typeButton.offState().normal().setBorderWidth(0.0);
      typeButton.offState().normal().setIconColor(unselectedIconColor);
      typeButton.offState().normal().setGradient(null);
      typeButton.offState().hovered().setBackgroundColor(backgroundColor);
      typeButton.offState().hovered().setBorderWidth(0.0);
      typeButton.offState().hovered().setIconColor(unselectedIconColor);
      typeButton.offState().hovered().setGradient(null);
      typeButton.onState().setHorizontalPadding(1);
      typeButton.onState().setVerticalPadding(2);
      typeButton.onState().normal().setBackgroundColor(backgroundColor);
      typeButton.onState().normal().setBorderWidth(0.0);
      typeButton.onState().normal().setIconColor(palette.selectedIconColor());
      typeButton.onState().normal().setGradient(null);
      typeButton.onState().hovered().setBackgroundColor(backgroundColor);
      typeButton.onState().hovered().setBorderWidth(0.0);
      typeButton.onState().hovered().setIconColor(palette.selectedIconColor());
      typeButton.onState().hovered().setGradient(null);
      return typeButton;
   }

   /**
    * Same settings as createFilledTypeChooser except the name and the palette color defined for
    * unselected icons; keep the two in step when changing either.
    */
   public static ToggleButtonStyle createEmptyTypeChooser(ThemeContext context) {
      ToggleButtonStyle typeButton = ToggleButtonStyle.create("Empty automation type chooser", context);
      ColorPalette palette = context.colors();
      ThemeColor backgroundColor = palette.iconColor();
      ThemeColor unselectedIconColor = palette.define("Unselected Empty Automation Type Icon", 150);
      typeButton.offState().setHorizontalPadding(1);
      typeButton.offState().setVerticalPadding(2);
      typeButton.offState().normal().setBackgroundColor(backgroundColor);
      typeButton.offState().normal().setBorderWidth(0.0);
      typeButton.offState().normal().setIconColor(unselectedIconColor);
      typeButton.offState().normal().setGradient(null);
      typeButton.offState().hovered().setBackgroundColor(backgroundColor);
      typeButton.offState().hovered().setBorderWidth(0.0);
      typeButton.offState().hovered().setIconColor(unselectedIconColor);
      typeButton.offState().hovered().setGradient(null);
      typeButton.onState().setHorizontalPadding(1);
      typeButton.onState().setVerticalPadding(2);
      typeButton.onState().normal().setBackgroundColor(backgroundColor);
      typeButton.onState().normal().setBorderWidth(0.0);
      typeButton.onState().normal().setIconColor(palette.selectedIconColor());
      typeButton.onState().normal().setGradient(null);
      typeButton.onState().hovered().setBackgroundColor(backgroundColor);
      typeButton.onState().hovered().setBorderWidth(0.0);
      typeButton.onState().hovered().setIconColor(palette.selectedIconColor());
      typeButton.onState().hovered().setGradient(null);
      return typeButton;
   }

   /**
    * The selector and its toggle button share the name "Filled automation type chooser" but come
    * from different registries. The button is fetched here from toggleButtonStyles, while populate
    * fetches this selector from selectorStyles. Labels are hidden and only icons show.
    */
   public static SelectorStyle createFilledTypeSelector(ThemeBuilder themeBuilder) {
      SegmentedSelectorStyle selector = SegmentedSelectorStyle.create("Filled automation type chooser", themeBuilder);
      selector.setButtonStyle(themeBuilder.toggleButtonStyles().get("Filled automation type chooser"));
      selector.setShowLabels(false);
      selector.setShowIcons(true);
      return selector;
   }

   /**
    * Mirrors createFilledTypeSelector for the empty variant, wiring in the toggle style named in
    * createEmptyTypeChooser.
    */
   public static SelectorStyle createEmptyTypeSelector(ThemeBuilder themeBuilder) {
      SegmentedSelectorStyle selector = SegmentedSelectorStyle.create("Empty automation type chooser", themeBuilder);
      selector.setButtonStyle(themeBuilder.toggleButtonStyles().get("Empty automation type chooser"));
      selector.setShowLabels(false);
      selector.setShowIcons(true);
      return selector;
   }
}
