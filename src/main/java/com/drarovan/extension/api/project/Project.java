package com.drarovan.extension.api.project;

import java.io.IOException;
import java.util.Map;

/** A project as extensions (exporters, importers) see it. */
public interface Project {
    /** The text of a metadata field, or null when the project has none. */
    String getMetadataText(ProjectMetadata field);

    /**
     * Builds the project as a DAWproject; the files it embeds are put into {@code embeddedFiles}, each file
     * mapped to its path inside the .dawproject container.
     */
    com.drarovan.dawproject.Project exportDawProject(Map embeddedFiles) throws IOException;
}
