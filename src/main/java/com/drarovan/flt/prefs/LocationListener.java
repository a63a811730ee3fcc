package com.drarovan.flt.prefs;

import unnamed.ListChangeListener;
import unnamed.TargetList;

/** Marks the scanner's items for a rescan when they change, as the preferences' locations have. */
class LocationListener implements ListChangeListener {
    private final PluginPrefsBase preferences;

    LocationListener(PluginPrefsBase preferences) {
        this.preferences = preferences;
    }

    @Override
    public void listChanged(TargetList list) {
        preferences.refreshItems(false);
    }
}
