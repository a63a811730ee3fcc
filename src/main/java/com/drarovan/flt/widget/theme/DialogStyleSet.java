/*
 * Builds a themed set of dialog styles: each helper starts from DialogStyle.create for a named
 * dialog and adjusts its text styles, paints, focus data and box padding. Each style except
 * aboutStyle is registered with the base class right after it is built. The static factory runs
 * initialize, then finishInit, then checks isInitialized. The stored theme is read later by
 * createSectionBox.
 */
package com.drarovan.flt.widget.theme;

import unnamed.AssertSupport;
import unnamed.BoxStyle;
import unnamed.DialogStyle;
import unnamed.FocusInfo;
import unnamed.FocusPayload;
import unnamed.FontStyle;
import unnamed.Initializable;
import unnamed.Spacing;
import unnamed.StyleElement;

public class DialogStyleSet extends DialogStyleSetBase implements Initializable
{
  private ThemeModel theme;
  
  /**
   * The constructor is protected, so this factory is the public way to get an instance; the assert
   * runs only when assertions are enabled.
   */
  public static DialogStyleSet create(ThemeModel theme)
  {
    DialogStyleSet styleSet = new DialogStyleSet();
    styleSet.initialize(theme);
    styleSet.finishInit();
    assert (AssertSupport.check(styleSet.isInitialized()));
    return styleSet;
  }
  
  protected DialogStyleSet() {}
  
  protected final void initialize(ThemeModel theme)
  {
    // The theme is stored before super.applyTheme so createSectionBox, which reads this field, has
    // a theme if it is called during that step.
    this.theme = theme;
    super.applyTheme(theme);
    setFont(theme.getFonts().getFont("Bold"));
    

    activationStyle = createActivationStyle(theme);
    register((StyleElement)activationStyle);
    preferencesStyle = createPreferencesStyle(theme);
    register((StyleElement)preferencesStyle);
    

    // The about dialog reuses the default dialog style.
    aboutStyle = defaultDialogStyle;
    packageManagerStyle = createPackageManagerStyle(theme);
    register((StyleElement)packageManagerStyle);
    

    popupBrowserStyle = createPopupBrowserStyle(theme);
    register((StyleElement)popupBrowserStyle);
    
    deviceMappingEditorStyle = createDialogStyle("Device Mapping Editor", theme);
    register((StyleElement)deviceMappingEditorStyle);
    
    deviceEditorStyle = createDialogStyle("Device Editor", theme);
    register((StyleElement)deviceEditorStyle);
    

    moduleGridStyle = createPlainStyle("Module Grid", theme);
    register((StyleElement)moduleGridStyle);
  }
  
  private DialogStyle createActivationStyle(ThemeModel theme)
  {
    DialogStyle style = DialogStyle.create("Activation", theme);
    
    style.setTitleTextStyle(theme.getTextStyles().getTextStyle("Alert Title"));
    style.setRegularTextStyle(theme.getTextStyles().getTextStyle("Alert Regular"));
    style.setBoldTextStyle((FontStyle)theme.getTextStyles().getTextStyle("Alert Bold"));
    style.setButtonStyle(theme.getButtonStyles().getButtonStyle("Alert Button"));
    style.setBackground(theme.getPaints().getAlertPaint());
    
    // The alert background paint also serves as the focus payload, so the focused dialog draws
    // with the same paint.
    style.setFocusPayload((FocusPayload)style.getBackground());
    FocusInfo focusInfo = theme.getFocusStyles().getAlertFocus();
    style.setFocusInfo(focusInfo);
    // The same FocusInfo goes to both the normal and alternate focus, so focus looks identical in
    // either mode.
    style.setAlternateFocusInfo(focusInfo);
    

    BoxStyle box = style.getContentBox();
    // The content box gets no focus payload and zero padding, so content reaches the dialog's
    // inner edge.
    box.setFocusPayload(null);
    box.getPadding().setAll(0);
    return style;
  }
  
  private DialogStyle createPreferencesStyle(ThemeModel theme)
  {
    DialogStyle style = DialogStyle.create("Preferences", theme);
    style.getContentBox().setFocusPayload(null);
    Spacing padding = style.getContentBox().getPadding();
    // Setting all four sides to 0 has the same effect as the setAll(0) calls in the other helpers.
    padding.setLeft(0);
    padding.setTop(0);
    padding.setRight(0);
    padding.setBottom(0);
    return style;
  }
  
  private DialogStyle createPackageManagerStyle(ThemeModel theme)
  {
    DialogStyle style = DialogStyle.create("Package Manager", theme);
    Spacing padding = style.getContentBox().getPadding();
    padding.setLeft(0);
    padding.setTop(0);
    padding.setRight(0);
    padding.setBottom(0);
    return style;
  }
  
  /**
   * Used for both editor dialogs: the editor paint is background and focus payload, with a 3-unit
   * frame and an unpadded content box.
   */
  private DialogStyle createDialogStyle(String name, ThemeModel theme)
  {
    DialogStyle style = DialogStyle.create(name, theme);
    style.setBackground(theme.getPaints().getEditorPaint());
    style.setFocusPayload((FocusPayload)theme.getPaints().getEditorPaint());
    style.getFrameBox().getPadding().setAll(3);
    style.getContentBox().getPadding().setAll(0);
    return style;
  }
  
  private DialogStyle createPlainStyle(String name, ThemeModel theme)
  {
    DialogStyle style = DialogStyle.create(name, theme);
    // The grid paint goes on the frame box, not the dialog background, and no focus payload is set
    // here.
    style.getFrameBox().setBackground(theme.getPaints().getGridPaint());
    style.getFrameBox().getPadding().setAll(3);
    style.getContentBox().getPadding().setAll(0);
    return style;
  }
  
  private DialogStyle createPopupBrowserStyle(ThemeModel theme)
  {
    DialogStyle style = DialogStyle.create("Popup Browser", theme);
    // The wider 8-unit frame and the browser paint on the content box set this popup apart from
    // the editor dialogs.
    style.getFrameBox().getPadding().setAll(8);
    style.getContentBox().getPadding().setAll(0);
    style.getContentBox().setBackground(theme.getPaints().getBrowserPaint());
    return style;
  }
  
  @Override
  protected BoxStyle createContentBox()
  {
    // Content boxes are created with an empty name and no padding.
    BoxStyle box = BoxStyle.create("");
    box.getPadding().setAll(0);
    return box;
  }
  
  @Override
  protected BoxStyle createSectionBox()
  {
    BoxStyle box = BoxStyle.create("");
    // Unlike content boxes, section boxes keep 6 units of padding and take their focus and paint
    // from the stored theme.
    box.getPadding().setAll(6);
    box.setFocusInfo(theme.getFocusStyles().getSectionFocus());
    box.setBackground(theme.getPaints().getSectionPaint());
    return box;
  }
}
