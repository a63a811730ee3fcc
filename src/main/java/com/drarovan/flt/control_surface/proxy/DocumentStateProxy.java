/*
 * Binds a surface's document-scoped settings to per-category setting targets held in the
 * ControlSurfaceState while the proxy is connected to a Document. On connect it walks each
 * category in mCategories order, creates a target of the matching kind for each setting, and
 * connects the setting to it. On disconnect it walks every setting in mSettings and disconnects it
 * from the target that setting itself reports. The untyped connect and disconnect overrides cast
 * their argument to Document and delegate to these typed versions, and a separate method posts a
 * deliberate exception to the document thread.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.DocumentState;
import com.drarovan.extension.controller.api.Setting;
import com.drarovan.flt.control_surface.values.BooleanSetting;
import com.drarovan.flt.control_surface.values.ColorSetting;
import com.drarovan.flt.control_surface.values.EnumSetting;
import com.drarovan.flt.control_surface.values.NumberSetting;
import com.drarovan.flt.control_surface.values.SignalSetting;
import com.drarovan.flt.control_surface.values.StringSetting;
import com.drarovan.flt.document.core.iface.Document;

import java.util.List;
import java.util.Map;

import unnamed.Assertions;
import unnamed.BooleanTarget;
import unnamed.ColorTarget;
import unnamed.ControlSurfaceState;
import unnamed.NumberTarget;
import unnamed.SettingCategory;
import unnamed.SettingTarget;
import unnamed.SignalTarget;
import unnamed.StringTarget;

public class DocumentStateProxy extends SettingsProxy implements DocumentState {
  public DocumentStateProxy(ControlSurfaceObject parent) {
    super(parent, "DocumentState", null);
  }

  protected void connectToTarget(final Document document) {
    ControlSurfaceState controlSurfaceState = getControlSurfaceState();

    // With no surface state or no registered settings there is nothing to bind, so the method
    // returns without creating targets.
    if (controlSurfaceState == null || mCategories == null || mSettings == null) return;

    for (final String category : (List<String>) mCategories) {
      final SettingCategory settingCategory = controlSurfaceState.getCategory(category);

      // Settings are looked up by category name, so each category in mCategories is expected to
      // have a list in mSettings.
      for (final Setting setting : (List<Setting>) mSettings.get(category)) {
        final String label = setting.getLabel();

        if (setting instanceof SignalSetting) {
          final SignalSetting signalSetting = (SignalSetting) setting;
          // Each branch passes the label, the setting's index from getSettingIndex, its
          // type-specific defaults and the enabled and visible defaults, then connects the setting
          // to the new target.
          final SignalTarget signal = settingCategory.createSignal(
              label,
              getSettingIndex(signalSetting),
              signalSetting.getAction(),
              signalSetting.isEnabledByDefault(),
              signalSetting.isVisibleByDefault());
          signalSetting.connectToSetting(signal);
        } else if (setting instanceof NumberSetting) {
          final NumberSetting numberSetting = (NumberSetting) setting;
          final NumberTarget target = settingCategory.createNumber(
              label,
              getSettingIndex(numberSetting),
              numberSetting.getMinValue(),
              numberSetting.getMaxValue(),
              numberSetting.getStepResolution(),
              numberSetting.getUnit(),
              numberSetting.getDefaultValue(),
              numberSetting.isEnabledByDefault(),
              numberSetting.isVisibleByDefault());
          numberSetting.connectToSetting(target);
        } else if (setting instanceof EnumSetting) {
          final EnumSetting enumSetting = (EnumSetting) setting;
          final SettingTarget target = settingCategory.createEnum(
              label,
              getSettingIndex(enumSetting),
              enumSetting.getOptions(),
              enumSetting.getDefaultValue(),
              enumSetting.isEnabledByDefault(),
              enumSetting.isVisibleByDefault());
          enumSetting.connectToSetting(target);
        } else if (setting instanceof StringSetting) {
          final StringSetting stringSetting = (StringSetting) setting;
          final StringTarget target = settingCategory.createString(
              label,
              getSettingIndex(stringSetting),
              stringSetting.getDefaultValue().get(),
              stringSetting.isEnabledByDefault(),
              stringSetting.isVisibleByDefault());
          stringSetting.connectToSetting(target);
        } else if (setting instanceof ColorSetting) {
          final ColorSetting colorSetting = (ColorSetting) setting;
          final ColorTarget target = settingCategory.createColor(
              label,
              getSettingIndex(colorSetting),
              colorSetting.getDefaultColor(),
              colorSetting.isEnabledByDefault(),
              colorSetting.isVisibleByDefault());
          colorSetting.connectToSetting(target);
        } else if (setting instanceof BooleanSetting) {
          final BooleanSetting booleanSetting = (BooleanSetting) setting;
          final BooleanTarget target = settingCategory.createBoolean(
              label,
              getSettingIndex(booleanSetting),
              booleanSetting.getDefaultValue(),
              booleanSetting.isEnabledByDefault(),
              booleanSetting.isVisibleByDefault());
          booleanSetting.connectToSetting(target);
        } else {
          // Reached only for a Setting of none of the six handled kinds; no target is created for
          // it.
          assert Assertions.checkWithMessage(false, "Unsupported setting type");
        }
      }
    }
  }

  protected void disconnectFromTarget(final Document document) {
    // Only mSettings is needed here, because disconnection iterates the map entries directly
    // instead of going through mCategories.
    if (getControlSurfaceState() == null || mSettings == null) return;

    for (final Object entry : mSettings.entrySet()) {
      for (final Setting setting : (List<Setting>) ((Map.Entry) entry).getValue()) {
        if (setting instanceof SignalSetting) {
          final SignalSetting signalSetting = (SignalSetting) setting;
          // The target to release comes from the setting's own getSetting, so disconnecting needs
          // no lookup in the surface state.
          signalSetting.disconnectFromSetting((SignalTarget) signalSetting.getSetting());
        } else if (setting instanceof NumberSetting) {
          final NumberSetting numberSetting = (NumberSetting) setting;
          numberSetting.disconnectFromSetting((NumberTarget) numberSetting.getSetting());
        } else if (setting instanceof EnumSetting) {
          final EnumSetting enumSetting = (EnumSetting) setting;
          enumSetting.disconnectFromSetting((SettingTarget) enumSetting.getSetting());
        } else if (setting instanceof StringSetting) {
          final StringSetting stringSetting = (StringSetting) setting;
          stringSetting.disconnectFromSetting((StringTarget) stringSetting.getSetting());
        } else if (setting instanceof ColorSetting) {
          final ColorSetting colorSetting = (ColorSetting) setting;
          colorSetting.disconnectFromSetting((ColorTarget) colorSetting.getSetting());
        } else if (setting instanceof BooleanSetting) {
          final BooleanSetting booleanSetting = (BooleanSetting) setting;
          booleanSetting.disconnectFromSetting((BooleanTarget) booleanSetting.getSetting());
        } else {
          assert Assertions.checkWithMessage(false, "Unsupported setting type");
        }
      }
    }
  }

  /**
   * Posts a simulated crash to the document thread
   */
  public void crashApplicationDueToBadEvent() {
    assert Assertions.check(isControlSurfaceThread());
    // Only the throwing method is posted; the exception is raised later on the document thread,
    // not in this caller.
    exec(this::doCrashApplicationDueToBadEvent);
  }

  private void doCrashApplicationDueToBadEvent() {
    assert Assertions.check(isDocumentThread());
    throw new IllegalStateException("Simulated bad event crash posted to event thread");
  }

  @Override
  protected void disconnectFromTarget(Object object) {
    // The untyped hook assumes its argument is a Document and fails with ClassCastException
    // otherwise.
    disconnectFromTarget((Document) object);
  }

  @Override
  protected void connectToTarget(Object object) {
    connectToTarget((Document) object);
  }
}
