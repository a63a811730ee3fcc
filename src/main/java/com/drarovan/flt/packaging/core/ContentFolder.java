package com.drarovan.flt.packaging.core;

/** The folders of installed content packages, one per kind of content. */
public enum ContentFolder {
    PRESETS("Presets"),
    WAVETABLES("Wavetables"),
    SAMPLES("Samples"),
    MULTI_SAMPLES("Multisamples"),
    CLIPS("Clips"),
    TEMPLATES("Templates");

    private final String directoryName;

    ContentFolder(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getDirectoryName() {
        return directoryName;
    }
}
