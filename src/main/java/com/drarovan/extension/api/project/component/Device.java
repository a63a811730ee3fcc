package com.drarovan.extension.api.project.component;

/** A device (instrument or effect) that an importer made. */
public interface Device {
    String getName();
}
