/*
 * Mirrors the settings declared by a control surface into the application's preference store and
 * binds each setting object to the preference it creates. On the document thread,
 * initOnEventThread visits each category label in mCategories and looks that category up in the
 * store. For every setting listed under it in mSettings, it calls the add method for that
 * setting's type and connects the setting to the preference that comes back. disposeOnEventThread
 * undoes this: it finds each preference again by category key and label and disconnects it when
 * the type matches. The document target hooks are empty because binding happens only through these
 * two event-thread calls.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.Preferences;
import com.drarovan.extension.controller.api.Setting;
import com.drarovan.flt.control_surface.values.BooleanSetting;
import com.drarovan.flt.control_surface.values.ColorSetting;
import com.drarovan.flt.control_surface.values.EnumSetting;
import com.drarovan.flt.control_surface.values.NumberSetting;
import com.drarovan.flt.control_surface.values.SignalSetting;
import com.drarovan.flt.control_surface.values.StringSetting;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.BooleanPref;
import com.drarovan.flt.prefs.ColorPref;
import com.drarovan.flt.prefs.EnumPref;
import com.drarovan.flt.prefs.NumberPref;
import com.drarovan.flt.prefs.PreferenceCategory;
import com.drarovan.flt.prefs.PreferenceStore;
import com.drarovan.flt.prefs.SignalPref;
import com.drarovan.flt.prefs.StringPref;

import java.util.List;
import java.util.Map;

import unnamed.Assertions;

public class PreferencesProxy extends SettingsProxy implements Preferences, ObjectThatWantsToInitAndDisposeOnEventThread {
    public PreferencesProxy(ControlSurfaceObject parent, Map<String, Object> settings) {
        super(parent, "Preferences", settings);
    }

    @Override
    public void initOnEventThread() {
        // The preference store is read and changed only on the document thread; calling this from
        // another thread trips the assertion.
        assert Assertions.check(isDocumentThread());

        PreferenceStore ps = getPreferences();
        // With no store, or with no declared categories or settings, the whole pass is skipped and
        // no setting is connected.
        if(ps != null && mCategories != null && mSettings != null) {
            // Preferences are added category by category, in the order mCategories yields them,
            // and each category comes from the store by its label.
            for (String categoryLabel : mCategories) {
                PreferenceCategory category = ps.getCategory(categoryLabel);

                for (Setting setting : mSettings.get(categoryLabel)) {
                    String label = setting.getLabel();

                    // The index from getSettingIndex goes into every add call together with the
                    // label, whatever the setting type.
                    int index = getSettingIndex(setting);

                    // Each branch casts to one concrete setting type and passes that type's limits
                    // and default along with the enabled and visible defaults. The setting is then
                    // connected to the preference the category returns, so later changes flow
                    // between the two.
                    if(setting instanceof SignalSetting)
                    {
                        SignalSetting signal = (SignalSetting) setting;
                        signal.connectToSetting(category.addSignal(label, index, signal.getAction(), signal.isEnabledByDefault(), signal.isVisibleByDefault()));
                    }
                    else if(setting instanceof NumberSetting)
                    {
                        NumberSetting number = (NumberSetting) setting;
                        number.connectToSetting(category.addNumber(
                                label, index, number.getMinValue(), number.getMaxValue(), number.getStepResolution(), number.getUnit(), number.getDefaultValue(), number.isEnabledByDefault(), number.isVisibleByDefault()));
                    }
                    else if(setting instanceof EnumSetting)
                    {
                        EnumSetting enumSetting = (EnumSetting) setting;
                        enumSetting.connectToSetting(category.addEnum(label, index, enumSetting.getOptions(), enumSetting.getDefaultValue(), enumSetting.isEnabledByDefault(), enumSetting.isVisibleByDefault()));
                    }
                    else if(setting instanceof StringSetting)
                    {
                        StringSetting stringSetting = (StringSetting) setting;
                        // The default is held in a wrapper, so get() unwraps it into the plain
                        // string that addString expects.
                        stringSetting.connectToSetting(category.addString(label, index, stringSetting.getDefaultValue().get(), stringSetting.isEnabledByDefault(), stringSetting.isVisibleByDefault()));
                    }
                    else if(setting instanceof ColorSetting)
                    {
                        ColorSetting colorSetting = (ColorSetting) setting;
                        colorSetting.connectToSetting(category.addColor(label, index, colorSetting.getDefaultColor(), colorSetting.isEnabledByDefault(), colorSetting.isVisibleByDefault()));
                    }
                    else if(setting instanceof BooleanSetting)
                    {
                        BooleanSetting booleanSetting = (BooleanSetting) setting;
                        booleanSetting.connectToSetting(category.addBoolean(label, index, booleanSetting.getDefaultValue(), booleanSetting.isEnabledByDefault(), booleanSetting.isVisibleByDefault()));
                    }
                    else
                    {
                        // A setting of any other type trips the assertion; with assertions off it
                        // is simply skipped and never connected.
                        assert Assertions.require(false, "Unhandled setting type");
                    }
                }
            }
        }
    }

    @Override
    public void disposeOnEventThread() {
        assert Assertions.check(isDocumentThread());

        PreferenceStore ps = getPreferences();
        // A missing store is asserted against here, but the null check below still guards runs
        // with assertions disabled.
        assert Assertions.check(ps != null);
        if(ps != null && mSettings != null) {
            // Dispose walks mSettings entries, not mCategories, and casts each key to String to
            // use as the category id for findPref.
            for (Map.Entry<?, List<Setting>> categories : mSettings.entrySet()) {
                String categoryId = (String) categories.getKey();
                for (Setting setting : categories.getValue()) {
                    String label = setting.getLabel();

                    if(setting instanceof SignalSetting)
                    {
                        SignalSetting signal = (SignalSetting) setting;
                        // findPref returns an untyped result, so the instanceof check skips both a
                        // missing preference (null) and one of a different type without trying to
                        // disconnect.
                        Object pref = ps.findPref(categoryId, label);
                        if (pref instanceof SignalPref) {
                            signal.disconnectFromSetting((SignalPref) pref);
                        }
                    }
                    else if(setting instanceof NumberSetting)
                    {
                        NumberSetting number = (NumberSetting) setting;
                        Object pref = ps.findPref(categoryId, label);
                        if (pref instanceof NumberPref) {
                            number.disconnectFromSetting((NumberPref) pref);
                        }
                    }
                    else if(setting instanceof EnumSetting)
                    {
                        EnumSetting enumSetting = (EnumSetting) setting;
                        Object pref = ps.findPref(categoryId, label);
                        if (pref instanceof EnumPref) {
                            enumSetting.disconnectFromSetting((EnumPref) pref);
                        }
                    }
                    else if(setting instanceof StringSetting)
                    {
                        StringSetting stringSetting = (StringSetting) setting;
                        Object pref = ps.findPref(categoryId, label);
                        if (pref instanceof StringPref) {
                            stringSetting.disconnectFromSetting((StringPref) pref);
                        }
                    }
                    else if(setting instanceof ColorSetting)
                    {
                        ColorSetting colorSetting = (ColorSetting) setting;
                        Object pref = ps.findPref(categoryId, label);
                        if (pref instanceof ColorPref) {
                            colorSetting.disconnectFromSetting((ColorPref) pref);
                        }
                    }
                    else if(setting instanceof BooleanSetting)
                    {
                        BooleanSetting booleanSetting = (BooleanSetting) setting;
                        Object pref = ps.findPref(categoryId, label);
                        if (pref instanceof BooleanPref) {
                            booleanSetting.disconnectFromSetting((BooleanPref) pref);
                        }
                    }
                    else
                    {
                        assert Assertions.require(false, "Unhandled setting type");
                    }
                }
            }
        }
    }

    /**
     * Left empty because this proxy binds to the preference store in the event-thread init and
     * dispose rather than to the document.
     */
    @Override
    protected void connectToTarget(Document object) {

    }

    @Override
    protected void disconnectFromTarget(Document object) {

    }
}
