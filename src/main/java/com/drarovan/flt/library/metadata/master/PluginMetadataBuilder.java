/*
 * Collects the values an extension reports for one file through setters and turns them into
 * ExtensionMetadata with build. Texts start empty and duration and tempo start at 0. The duration
 * counts beats until setDurationIsSeconds(true) is called. build copies the current values, so one
 * builder can be changed and built again.
 */
package com.drarovan.flt.library.metadata.master;

import java.io.File;

/** Gathers the metadata an extension reports for one file. */
public class PluginMetadataBuilder {
    String title = "";
    String creator = "";
    String category = "";
    String description = "";
    double duration;
    boolean durationIsSeconds;
    double bpm;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setDurationIsSeconds(boolean durationIsSeconds) {
        this.durationIsSeconds = durationIsSeconds;
    }

    public void setBpm(double bpm) {
        this.bpm = bpm;
    }

    /** The metadata of the file with the tags (separated by spaces). */
    public ExtensionMetadata build(File file, String tags) {
        return new ExtensionMetadata(file, this, tags);
    }
}
