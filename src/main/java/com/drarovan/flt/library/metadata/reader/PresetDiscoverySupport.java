/*
 * Describes the preset discovery file type and registers it with FileLoader when support is
 * enabled. Two static flags record whether support is on and whether it has been asked about. With
 * assertions on, enable must come before the first confirmEnabled call. The single instance serves
 * every location and declares one MIME type and no file extensions.
 */
package com.drarovan.flt.library.metadata.reader;

import java.util.List;

import unnamed.Checks;
import unnamed.DiscoverySupport;
import unnamed.FileLoader;
import unnamed.FileTypeSupport;

public class PresetDiscoverySupport extends FileTypeSupport implements DiscoverySupport {

    private static boolean enabled = false;

    private static boolean queried = false;

    private static final PresetDiscoverySupport INSTANCE = new PresetDiscoverySupport();

    private static final String[] MIME_TYPES = {"application/preset-discovery-preset"};

    public static void enable() {
        assert Checks.check(!queried);

        enabled = true;

        Checks.LOG.info("Enabling Preset Discovery support");

        FileLoader.register(getInstance());
    }

    public static boolean confirmEnabled() {
        // Marks the flag as read, so a later enable call fails its assertion.
        queried = true;

        return enabled;
    }

    public static PresetDiscoverySupport getInstance() {
        return INSTANCE;
    }

    protected PresetDiscoverySupport() {
    }

    @Override
    public String[] getMimeTypes() {
        return MIME_TYPES;
    }

    @Override
    public String[] getFileExtensions() {
        return new String[0];
    }

    @Override
    public String getDisplayName() {
        return "Plug-in Preset";
    }

    @Override
    protected void addCategories(List categories) {
        super.addCategories(categories);

        // "discovery" is added after the categories the parent class supplies.
        categories.add("discovery");
    }

    @Override
    public FileLoader forLocation(String path) {
        // Every location is served by this same instance
        return this;
    }
}
