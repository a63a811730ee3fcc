/*
 * Turns one Project into a DAW-project document and writes it to a file. Each export call copies
 * nine metadata texts into a Metadata object, asks the project for its DAW-project form, saves
 * that with the metadata, and then validates it.
 */
package com.drarovan.extensions.exporter.dawproject;

import com.drarovan.dawproject.DawProject;
import com.drarovan.dawproject.Metadata;
import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.api.project.ProjectMetadata;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DawProjectExporter {

    private final File file;
    private final Project project;

    public DawProjectExporter(final File file, final Project project) {
        this.file = file;
        this.project = project;
    }

    public void export() throws IOException {
        final Metadata metaData = new Metadata();
        metaData.artist = this.project.getMetadataText(ProjectMetadata.ARTIST);
        metaData.comment = this.project.getMetadataText(ProjectMetadata.COMMENT);
        metaData.copyright = this.project.getMetadataText(ProjectMetadata.COPYRIGHT);
        metaData.genre = this.project.getMetadataText(ProjectMetadata.GENRE);
        metaData.originalArtist = this.project.getMetadataText(ProjectMetadata.ORIGINAL_ARTIST);
        metaData.producer = this.project.getMetadataText(ProjectMetadata.PRODUCER);
        metaData.title = this.project.getMetadataText(ProjectMetadata.TITLE);
        metaData.writer = this.project.getMetadataText(ProjectMetadata.WRITER);
        metaData.year = this.project.getMetadataText(ProjectMetadata.YEAR);
        // The settings map is passed both here and to save, so any entries this call puts into it
        // also reach save.
        this.dawProject = this.project.exportDawProject(this.settings);
        // Write in memory project data to file.
        DawProject.save(this.dawProject, metaData, this.settings, this.file);

        // Runs after save, so the file is already written when validation starts.
        DawProject.validate(this.dawProject);

    }

    /**
     * Field initializers run before the constructor body, so this map is non-null whenever export
     * runs.
     */
    private Map settings = new HashMap();
    /**
     * Empty until export runs.
     */
    private com.drarovan.dawproject.Project dawProject;

}
