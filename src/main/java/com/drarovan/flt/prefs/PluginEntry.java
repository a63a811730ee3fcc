package com.drarovan.flt.prefs;

/** A plug-in of the preferences' plug-in locations, shown under its name. */
public class PluginEntry extends LabelHolder {
    public PluginEntry(String name) {
        super(name);
    }
}
