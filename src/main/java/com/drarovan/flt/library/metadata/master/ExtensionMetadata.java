/*
 * Holds the title, creator, category, description, duration, tempo and tags that an extension
 * reported for one file. The values are copied once from a PluginMetadataBuilder at construction,
 * with the tags passed in separately. The final fields never change afterwards, so the object goes
 * into the metadata cache and comes back as is.
 */
package com.drarovan.flt.library.metadata.master;

import java.io.File;

/** Metadata an extension read from a file of its type. */
public class ExtensionMetadata extends FileMetadata {
    private static final long serialVersionUID = 1L;

    final String title;
    final String creator;
    final String category;
    final String description;
    final double duration;
    final boolean durationInSeconds;
    final double bpm;
    final String tags;

    ExtensionMetadata(File file, PluginMetadataBuilder builder, String tags) {
        super(file);
        this.title = builder.title;
        this.creator = builder.creator;
        this.category = builder.category;
        this.description = builder.description;
        this.duration = builder.duration;
        // The builder's durationIsSeconds flag decides whether the duration counts seconds or
        // beats.
        this.durationInSeconds = builder.durationIsSeconds;
        this.bpm = builder.bpm;
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    /** The duration, in seconds when {@link #isDurationInSeconds()}, else in beats; 0 when unknown. */
    public double getDuration() {
        return duration;
    }

    public boolean isDurationInSeconds() {
        return durationInSeconds;
    }

    public double getBpm() {
        return bpm;
    }

    public String getTags() {
        return tags;
    }
}
