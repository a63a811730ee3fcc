/*
 * Receives metadata callbacks from an extension and forwards them to a PluginMetadataBuilder. Tags
 * are the exception: they are joined into a StringBuilder supplied by the caller. Both targets
 * belong to the caller, and this class only writes to them.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.extension.api.MetadataReceiver;
import com.drarovan.flt.library.metadata.master.PluginMetadataBuilder;

class MetadataCollector implements MetadataReceiver {
    final PluginMetadataBuilder metadata;
    final StringBuilder builder;
    final ExtensionMetadataReader reader;

    MetadataCollector(ExtensionMetadataReader reader, PluginMetadataBuilder p_metadata, StringBuilder p_builder) {
        this.reader = reader;
        this.metadata = p_metadata;
        this.builder = p_builder;
    }


    @Override
    public void setTitle(String title) {
        metadata.setTitle(title);
    }

    @Override
    public void setCreator(String author) {
        metadata.setCreator(author);
    }

    @Override
    public void setCategory(String category) {
        metadata.setCategory(category);
    }

    @Override
    public void setDescription(String description) {
        metadata.setDescription(description);
    }

    @Override
    public void setDurationInBeats(double duration) {
        // A duration and its unit are set as a pair, so whichever duration setter runs last
        // decides both the value and the unit.
        metadata.setDuration(duration);
        metadata.setDurationIsSeconds(false);
    }

    @Override
    public void setDurationInSeconds(double duration) {
        metadata.setDuration(duration);
        metadata.setDurationIsSeconds(true);
    }

    @Override
    public void setBPM(double bpm) {
        metadata.setBpm(bpm);
    }

    @Override
    public void addTag(String tag) {
        // Tags are separated by single spaces with no leading space: "drum" then "loop" on an
        // empty buffer gives "drum loop". Text already in the buffer is kept.
        if (builder.length() > 0) {
            builder.append(" ");
        }
        builder.append(tag);
    }

}
