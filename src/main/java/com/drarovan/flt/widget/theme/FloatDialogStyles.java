/*
 * Registers eleven dialog-related theme style settings in one shared settings group, and routes
 * keyed reads, writes, reference binds and listener changes onto a DialogStyleSet. Each accessor
 * builds its ComponentSetting lazily, and that setting's integer key matches a case label in the
 * dispatchers below. collectSettings gathers all eleven after the inherited ones. The typed
 * dispatchers switch on the key, cast the value to the expected style type and call the matching
 * DialogStyleSet member, passing other keys to the superclass. Overloads taking StyleValue or
 * ContextOwner cast the target and forward, and both factory hooks build the set through
 * createStyleSet.
 */
package com.drarovan.flt.widget.theme;

import java.util.List;

import com.drarovan.ramona.core.ContextOwner;
import com.drarovan.ramona.core.DeviceContext;
import unnamed.BoxStyle;
import unnamed.BoxStyleType;
import unnamed.ComponentSetting;
import unnamed.DialogStyle;
import unnamed.DialogStyleRef;
import unnamed.DialogStyleType;
import unnamed.Listener2;
import unnamed.SelectorStyle;
import unnamed.SelectorStyleRef;
import unnamed.SettingScope;
import unnamed.StyleSettingsGroup;
import unnamed.StyleValue;
import unnamed.TextStyle;
import unnamed.TextStyleRef;
import unnamed.TextStyleType;

public class FloatDialogStyles
  extends StyleSettingsGroup
{
  /**
   * Sole instance: the constructor is private, and every setting built below passes INSTANCE as
   * its owning group.
   */
  public static final FloatDialogStyles INSTANCE = new FloatDialogStyles();
  
  /**
   * Cached settings, one per accessor, filled on the first call and reused afterwards. Static
   * initializers run in textual order, so these null assignments execute after INSTANCE has been
   * constructed.
   */
  private static ComponentSetting activationStyle = null;
  private static ComponentSetting aboutStyle = null;
  private static ComponentSetting packageManagerStyle = null;
  private static ComponentSetting preferencesStyle = null;
  private static ComponentSetting popupBrowserStyle = null;
  private static ComponentSetting deviceMappingEditorStyle = null;
  private static ComponentSetting deviceEditorStyle = null;
  private static ComponentSetting moduleGridStyle = null;
  private static ComponentSetting preferencesTabSelectorTextStyle = null;
  private static ComponentSetting preferencesTabContentStyle = null;
  private static ComponentSetting preferencesSectionStyle = null;
  
  private FloatDialogStyles()
  {
    super("float_dialog_styles", 3246);
  }
  
  @Override
  public void setUp()
  {
    inherit(StyleSettingsGroup.BASE);
  }
  
  @Override
  protected void collectSettings(List settings)
  {
    // Superclass settings are added first, then this group's eleven in a fixed order. Calling each
    // accessor here also creates any setting not yet built.
    super.collectSettings(settings);
    addSetting(activationDialogStyle(), settings);
    addSetting(aboutDialogStyle(), settings);
    addSetting(packageManagerDialogStyle(), settings);
    addSetting(preferencesDialogStyle(), settings);
    addSetting(popupBrowserDialogStyle(), settings);
    addSetting(deviceMappingEditorDialogStyle(), settings);
    addSetting(deviceEditorDialogStyle(), settings);
    addSetting(moduleGridStyle(), settings);
    addSetting(preferencesTabSelectorTextStyle(), settings);
    addSetting(preferencesTabContentStyle(), settings);
    addSetting(preferencesSectionStyle(), settings);
  }
  
  @Override
  public void update()
  {
    super.update();
  }
  
  @Override
  public Class getValueClass()
  {
    // The value class matches the object createStyleSet returns, and every typed dispatcher casts
    // its target to this same class.
    return DialogStyleSet.class;
  }
  
  protected DialogStyleSet createStyleSet()
  {
    // Single construction point: both createStyleValue and createContextValue call this, so
    // overriding it changes what either hook returns.
    return new DialogStyleSet();
  }
  
  /**
   * Lazy accessor: builds the setting on the first call and returns the cached object after that.
   * The second argument, 9415, is the key the dispatchers switch on, so setStyleByKey(set, 9415,
   * style) stores into activationStyle. The setting name is passed twice, once first and once as a
   * later string argument.
   */
  public ComponentSetting activationDialogStyle()
  {
    if (activationStyle == null) {
      activationStyle = new ComponentSetting("activation_dialog_style", 9415, INSTANCE, DialogStyleType.INSTANCE, SettingScope.SHARED, "activation_dialog_style", false, 394);
    }
    // Wrapped in assert, so this call is evaluated only when the JVM runs with assertions enabled.
    assert (FloatWidgetTheme2.isCodeGenEnabled(activationStyle != null));
    return activationStyle;
  }
  
  public ComponentSetting aboutDialogStyle()
  {
    if (aboutStyle == null) {
      aboutStyle = new ComponentSetting("about_dialog_style", 9416, INSTANCE, DialogStyleType.INSTANCE, SettingScope.SHARED, "about_dialog_style", false, 394);
    }
    assert (FloatWidgetTheme2.isCodeGenEnabled(aboutStyle != null));
    return aboutStyle;
  }
  
  public ComponentSetting packageManagerDialogStyle()
  {
    if (packageManagerStyle == null) {
      packageManagerStyle = new ComponentSetting("package_manager_dialog_style", 9417, INSTANCE, DialogStyleType.INSTANCE, SettingScope.SHARED, "package_manager_dialog_style", false, 394);
    }
    assert (FloatWidgetTheme2.isCodeGenEnabled(packageManagerStyle != null));
    return packageManagerStyle;
  }
  
  public ComponentSetting preferencesDialogStyle()
  {
    if (preferencesStyle == null) {
      preferencesStyle = new ComponentSetting("preferences_dialog_style", 9418, INSTANCE, DialogStyleType.INSTANCE, SettingScope.SHARED, "preferences_dialog_style", false, 394);
    }
    assert (FloatWidgetTheme2.isCodeGenEnabled(preferencesStyle != null));
    return preferencesStyle;
  }
  
  public ComponentSetting popupBrowserDialogStyle()
  {
    if (popupBrowserStyle == null) {
      popupBrowserStyle = new ComponentSetting("popup_browser_dialog_style", 9420, INSTANCE, DialogStyleType.INSTANCE, SettingScope.SHARED, "popup_browser_dialog_style", false, 394);
    }
    assert (FloatWidgetTheme2.isCodeGenEnabled(popupBrowserStyle != null));
    return popupBrowserStyle;
  }
  
  public ComponentSetting deviceMappingEditorDialogStyle()
  {
    if (deviceMappingEditorStyle == null) {
      deviceMappingEditorStyle = new ComponentSetting("device_mapping_editor_dialog_style", 9421, INSTANCE, DialogStyleType.INSTANCE, SettingScope.SHARED, "device_mapping_editor_dialog_style", false, 394);
    }
    assert (FloatWidgetTheme2.isCodeGenEnabled(deviceMappingEditorStyle != null));
    return deviceMappingEditorStyle;
  }
  
  public ComponentSetting deviceEditorDialogStyle()
  {
    if (deviceEditorStyle == null) {
      deviceEditorStyle = new ComponentSetting("device_editor_dialog_style", 9422, INSTANCE, DialogStyleType.INSTANCE, SettingScope.SHARED, "device_editor_dialog_style", false, 394);
    }
    assert (FloatWidgetTheme2.isCodeGenEnabled(deviceEditorStyle != null));
    return deviceEditorStyle;
  }
  
  public ComponentSetting moduleGridStyle()
  {
    if (moduleGridStyle == null) {
      // Key 10346 lies outside the 9415–9422 run of the other dialog keys. The dispatchers list it
      // under its own case label, so a new setting needs its key added to each switch that should
      // handle it.
      moduleGridStyle = new ComponentSetting("module_grid_style", 10346, INSTANCE, DialogStyleType.INSTANCE, SettingScope.SHARED, "module_grid_style", false, 394);
    }
    assert (FloatWidgetTheme2.isCodeGenEnabled(moduleGridStyle != null));
    return moduleGridStyle;
  }
  
  public ComponentSetting preferencesTabSelectorTextStyle()
  {
    if (preferencesTabSelectorTextStyle == null) {
      // Unlike the dialog entries, this setting uses TextStyleType, and setStyleByKey and
      // setStyleField cast its value to TextStyle.
      preferencesTabSelectorTextStyle = new ComponentSetting("preferences_tab_selector_text_style", 9423, INSTANCE, TextStyleType.INSTANCE, SettingScope.SHARED, "preferences_tab_selector_text_style", false, 394);
    }
    assert (FloatWidgetTheme2.isCodeGenEnabled(preferencesTabSelectorTextStyle != null));
    return preferencesTabSelectorTextStyle;
  }
  
  public ComponentSetting preferencesTabContentStyle()
  {
    if (preferencesTabContentStyle == null) {
      // The two box settings differ from the rest: they take BoxStyleType, SettingScope.STRONG,
      // true and 264 where the others take SHARED, false and 394. Their keys, 9425 and 9426, are
      // handled by setStyleByKey and getStyleByKey. setStyleReference, setStyleField and both
      // listener methods do not list them and pass them to the superclass.
      preferencesTabContentStyle = new ComponentSetting("preferences_tab_content_style", 9425, INSTANCE, BoxStyleType.INSTANCE, SettingScope.STRONG, "preferences_tab_content_style", true, 264);
    }
    assert (FloatWidgetTheme2.isCodeGenEnabled(preferencesTabContentStyle != null));
    return preferencesTabContentStyle;
  }
  
  public ComponentSetting preferencesSectionStyle()
  {
    if (preferencesSectionStyle == null) {
      preferencesSectionStyle = new ComponentSetting("preferences_section_style", 9426, INSTANCE, BoxStyleType.INSTANCE, SettingScope.STRONG, "preferences_section_style", true, 264);
    }
    assert (FloatWidgetTheme2.isCodeGenEnabled(preferencesSectionStyle != null));
    return preferencesSectionStyle;
  }
  
  /**
   * Writes straight into DialogStyleSet fields rather than calling its setters, casting the value
   * to the type of that key's setting. Example: key 9425 casts to BoxStyle and stores
   * tabContentStyle, while a TextStyle passed with 9425 throws ClassCastException.
   */
  protected void setStyleByKey(DialogStyleSet styleSet, int key, DeviceContext value)
  {
    assert (FloatWidgetTheme2.isCodeGenEnabled(styleSet != null));
    assert (FloatWidgetTheme2.isCodeGenEnabled(key != 0));
    

    // The cases cover exactly the eleven keys declared by the accessors above.
    switch (key)
    {
    case 9415: 
      styleSet.activationStyle = ((DialogStyle)value);
      break;
    case 9416: 
      styleSet.aboutStyle = ((DialogStyle)value);
      break;
    case 9417: 
      styleSet.packageManagerStyle = ((DialogStyle)value);
      break;
    case 9418: 
      styleSet.preferencesStyle = ((DialogStyle)value);
      break;
    case 9420: 
      styleSet.popupBrowserStyle = ((DialogStyle)value);
      break;
    case 9421: 
      styleSet.deviceMappingEditorStyle = ((DialogStyle)value);
      break;
    case 9422: 
      styleSet.deviceEditorStyle = ((DialogStyle)value);
      break;
    case 9423: 
      styleSet.tabSelectorTextStyle = ((TextStyle)value);
      break;
    case 10346: 
      styleSet.moduleGridStyle = ((DialogStyle)value);
      break;
    case 9425: 
      styleSet.tabContentStyle = ((BoxStyle)value);
      break;
    case 9426: 
      styleSet.sectionStyle = ((BoxStyle)value);
      break;
    default: 
      // Keys that are not declared here belong to the base settings group.
      super.setStyleByKey(styleSet, key, value);
    }
  }
  
  /**
   * Reads through DialogStyleSet getters. Besides the eleven keys declared here, it also answers
   * 9424, 10548, 7845 and 7844, which no accessor in this class creates. Any other key goes to the
   * superclass.
   */
  public DeviceContext getStyleByKey(DialogStyleSet styleSet, int key)
  {
    assert (FloatWidgetTheme2.isCodeGenEnabled(styleSet != null));
    assert (FloatWidgetTheme2.isCodeGenEnabled(key != 0));
    

    switch (key)
    {
    case 9415: 
      return styleSet.getActivationStyle();
    case 9416: 
      return styleSet.getAboutStyle();
    case 9417: 
      return styleSet.getPackageManagerStyle();
    case 9418: 
      return styleSet.getPreferencesStyle();
    case 9420: 
      return styleSet.getPopupBrowserStyle();
    case 9421: 
      return styleSet.getDeviceMappingEditorStyle();
    case 9422: 
      return styleSet.getDeviceEditorStyle();
    case 10346: 
      return styleSet.getModuleGridStyle();
    case 9423: 
      return styleSet.getTabSelectorTextStyle();
    case 9424: 
      return styleSet.getTabSelectorStyle();
    case 10548: 
      return styleSet.getAdditionalDialogStyle();
    case 7845: 
      return styleSet.getSecondaryDialogStyle();
    case 7844: 
      return styleSet.getCommonDialogStyle();
    case 9425: 
      return styleSet.getTabContentStyle();
    case 9426: 
      return styleSet.getSectionStyle();
    }
    return super.getStyleByKey(styleSet, key);
  }
  
  /**
   * Binds a reference for the key. The value is cast first to the style type and then to its
   * reference type, so it must be both. For key 9424, for instance, it must be a SelectorStyle
   * that is also a SelectorStyleRef, or a ClassCastException is thrown.
   */
  public void setStyleReference(DialogStyleSet styleSet, int key, DeviceContext value)
  {
    assert (FloatWidgetTheme2.isCodeGenEnabled(styleSet != null));
    assert (FloatWidgetTheme2.isCodeGenEnabled(key != 0));
    

    switch (key)
    {
    case 9415: 
      styleSet.setActivationStyleRef((DialogStyleRef)(DialogStyle)value);
      return;
    case 9416: 
      styleSet.setAboutStyleRef((DialogStyleRef)(DialogStyle)value);
      return;
    case 9417: 
      styleSet.setPackageManagerStyleRef((DialogStyleRef)(DialogStyle)value);
      return;
    case 9418: 
      styleSet.setPreferencesStyleRef((DialogStyleRef)(DialogStyle)value);
      return;
    case 9420: 
      styleSet.setPopupBrowserStyleRef((DialogStyleRef)(DialogStyle)value);
      return;
    case 9421: 
      styleSet.setDeviceMappingEditorStyleRef((DialogStyleRef)(DialogStyle)value);
      return;
    case 9422: 
      styleSet.setDeviceEditorStyleRef((DialogStyleRef)(DialogStyle)value);
      return;
    case 10346: 
      styleSet.setModuleGridStyleRef((DialogStyleRef)(DialogStyle)value);
      return;
    case 7845: 
      styleSet.setSecondaryDialogStyleRef((DialogStyleRef)(DialogStyle)value);
      return;
    case 7844: 
      styleSet.setCommonDialogStyleRef((DialogStyleRef)(DialogStyle)value);
      return;
    case 10548: 
      styleSet.setAdditionalDialogStyleRef((DialogStyleRef)(DialogStyle)value);
      return;
    case 9423: 
      // Text and selector keys use their own reference types; DialogStyleRef applies only to the
      // dialog keys above.
      styleSet.setTabSelectorTextStyleRef((TextStyleRef)(TextStyle)value);
      return;
    case 9424: 
      styleSet.setTabSelectorStyleRef((SelectorStyleRef)(SelectorStyle)value);
      return;
    }
    super.setStyleReference(styleSet, key, value);
  }
  
  /**
   * Sets through DialogStyleSet setters, unlike the direct field writes in setStyleByKey. Only
   * nine keys are handled here: the eight dialog keys and 9423. Keys 9424, 9425, 9426, 7844, 7845
   * and 10548 go to the superclass.
   */
  public void setStyleField(DialogStyleSet styleSet, int key, DeviceContext value)
  {
    assert (FloatWidgetTheme2.isCodeGenEnabled(styleSet != null));
    assert (FloatWidgetTheme2.isCodeGenEnabled(key != 0));
    

    switch (key)
    {
    case 9415: 
      styleSet.setActivationStyle((DialogStyle)value);
      return;
    case 9416: 
      styleSet.setAboutStyle((DialogStyle)value);
      return;
    case 9417: 
      styleSet.setPackageManagerStyle((DialogStyle)value);
      return;
    case 9418: 
      styleSet.setPreferencesStyle((DialogStyle)value);
      return;
    case 9420: 
      styleSet.setPopupBrowserStyle((DialogStyle)value);
      return;
    case 9421: 
      styleSet.setDeviceMappingEditorStyle((DialogStyle)value);
      return;
    case 9422: 
      styleSet.setDeviceEditorStyle((DialogStyle)value);
      return;
    case 10346: 
      styleSet.setModuleGridStyle((DialogStyle)value);
      return;
    case 9423: 
      styleSet.setTabSelectorTextStyle((TextStyle)value);
      return;
    }
    super.setStyleField(styleSet, key, value);
  }
  
  /**
   * Adds the listener to the style for the key; its thirteen keys are the same ones
   * setStyleReference handles.
   */
  protected void setStyleListener(DialogStyleSet styleSet, int key, Listener2 listener)
  {
    assert (FloatWidgetTheme2.isCodeGenEnabled(styleSet != null));
    assert (FloatWidgetTheme2.isCodeGenEnabled(key != 0));
    

    switch (key)
    {
    case 9415: 
      styleSet.addActivationStyleListener(listener);
      return;
    case 9416: 
      styleSet.addAboutStyleListener(listener);
      return;
    case 9417: 
      styleSet.addPackageManagerStyleListener(listener);
      return;
    case 9418: 
      styleSet.addPreferencesStyleListener(listener);
      return;
    case 9420: 
      styleSet.addPopupBrowserStyleListener(listener);
      return;
    case 9421: 
      styleSet.addDeviceMappingEditorStyleListener(listener);
      return;
    case 9422: 
      styleSet.addDeviceEditorStyleListener(listener);
      return;
    case 10346: 
      styleSet.addModuleGridStyleListener(listener);
      return;
    case 9423: 
      styleSet.addTabSelectorTextStyleListener(listener);
      return;
    case 7845: 
      styleSet.addSecondaryDialogStyleListener(listener);
      return;
    case 7844: 
      styleSet.addCommonDialogStyleListener(listener);
      return;
    case 10548: 
      styleSet.addAdditionalDialogStyleListener(listener);
      return;
    case 9424: 
      styleSet.addTabSelectorStyleListener(listener);
      return;
    }
    super.setStyleListener(styleSet, key, listener);
  }
  
  /**
   * Despite its name, this removes the listener for the key, mirroring setStyleListener key for
   * key, so calls meant to stop notifications come here.
   */
  protected void setStyleValue(DialogStyleSet styleSet, int key, Listener2 listener)
  {
    assert (FloatWidgetTheme2.isCodeGenEnabled(styleSet != null));
    assert (FloatWidgetTheme2.isCodeGenEnabled(key != 0));
    

    switch (key)
    {
    case 9415: 
      styleSet.removeActivationStyleListener(listener);
      return;
    case 9416: 
      styleSet.removeAboutStyleListener(listener);
      return;
    case 9417: 
      styleSet.removePackageManagerStyleListener(listener);
      return;
    case 9418: 
      styleSet.removePreferencesStyleListener(listener);
      return;
    case 9420: 
      styleSet.removePopupBrowserStyleListener(listener);
      return;
    case 9421: 
      styleSet.removeDeviceMappingEditorStyleListener(listener);
      return;
    case 9422: 
      styleSet.removeDeviceEditorStyleListener(listener);
      return;
    case 10346: 
      styleSet.removeModuleGridStyleListener(listener);
      return;
    case 9423: 
      styleSet.removeTabSelectorTextStyleListener(listener);
      return;
    case 7845: 
      styleSet.removeSecondaryDialogStyleListener(listener);
      return;
    case 7844: 
      styleSet.removeCommonDialogStyleListener(listener);
      return;
    case 10548: 
      styleSet.removeAdditionalDialogStyleListener(listener);
      return;
    case 9424: 
      styleSet.removeTabSelectorStyleListener(listener);
      return;
    }
    super.setStyleValue(styleSet, key, listener);
  }
  
  // The generic overloads narrow their target to a DialogStyleSet.
  @Override
  protected void setStyleValue(StyleValue target, int key, Listener2 listener)
  {
    // Throws ClassCastException if target is not a DialogStyleSet; no conversion is attempted.
    setStyleValue((DialogStyleSet)target, key, listener);
  }
  
  @Override
  protected void setStyleListener(StyleValue target, int key, Listener2 listener)
  {
    setStyleListener((DialogStyleSet)target, key, listener);
  }
  
  @Override
  public void setStyleField(StyleValue target, int key, DeviceContext value)
  {
    setStyleField((DialogStyleSet)target, key, value);
  }
  
  @Override
  public void setStyleReference(StyleValue target, int key, DeviceContext value)
  {
    setStyleReference((DialogStyleSet)target, key, value);
  }
  
  @Override
  public DeviceContext getStyleByKey(StyleValue target, int key)
  {
    // The cast makes the compiler pick the DialogStyleSet overload. Without it, this call would
    // resolve to this same method and recurse.
    return getStyleByKey((DialogStyleSet)target, key);
  }
  
  @Override
  protected void setStyleByKey(StyleValue target, int key, DeviceContext value)
  {
    setStyleByKey((DialogStyleSet)target, key, value);
  }
  
  @Override
  protected StyleValue createStyleValue()
  {
    // Each call yields a new DialogStyleSet from createStyleSet.
    return createStyleSet();
  }
  
  @Override
  protected void setStyleValue(ContextOwner target, int key, Listener2 listener)
  {
    // The ContextOwner overloads repeat the StyleValue ones for the other parameter type, so both
    // entry points end in the same typed dispatcher.
    setStyleValue((DialogStyleSet)target, key, listener);
  }
  
  @Override
  protected void setStyleListener(ContextOwner target, int key, Listener2 listener)
  {
    setStyleListener((DialogStyleSet)target, key, listener);
  }
  
  @Override
  public void setStyleField(ContextOwner target, int key, DeviceContext value)
  {
    setStyleField((DialogStyleSet)target, key, value);
  }
  
  @Override
  public void setStyleReference(ContextOwner target, int key, DeviceContext value)
  {
    setStyleReference((DialogStyleSet)target, key, value);
  }
  
  @Override
  protected void setStyleByKey(ContextOwner target, int key, DeviceContext value)
  {
    setStyleByKey((DialogStyleSet)target, key, value);
  }
  
  @Override
  public DeviceContext getStyleByKey(ContextOwner target, int key)
  {
    return getStyleByKey((DialogStyleSet)target, key);
  }
  
  @Override
  protected DeviceContext createContextValue()
  {
    // Uses the same factory as createStyleValue, so a value obtained through either hook is a
    // DialogStyleSet that the dispatchers can cast.
    return createStyleSet();
  }
}
