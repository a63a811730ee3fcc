/*
 * Registers the DAW-project exporter as a file-export extension. The descriptive getters report
 * the name, author, version, fixed id, accepted file extension and required API level.
 * exportProject hands each request to a new DawProjectExporter.
 */
package com.drarovan.extensions.exporter.dawproject;

import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.exporter.FileExporterExtensionDefinition;
import com.drarovan.extension.exporter.ProjectFileExporter;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class DawProjectExporterDefinition extends FileExporterExtensionDefinition implements ProjectFileExporter {
    /**
     * Returned as-is by getSupportedFileExtensions, so every caller shares this one array.
     */
    private static final String[] supportedFileExtensions = {"dawproject"};
    /**
     * Fixed identifier that getId returns for every instance.
     */
    private static final UUID id = UUID.fromString("b4975d5a-b6e3-4837-81d0-5fb77b6a9548");
    private static final DawProjectExporterDefinition INSTANCE = new DawProjectExporterDefinition();

    @Override
    public void exportProject(final File file, final Project project) throws IOException {
        new DawProjectExporter(file, project).export();

    }


    @Override
    public String getName() {
        return "DAW-project exchange format";
    }

    @Override
    public String getAuthor() {
        return "Drarovan";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public UUID getId() {
        return id;
    }


    @Override
    public String[] getSupportedFileExtensions() {
        return supportedFileExtensions;
    }

    @Override
    public int getRequiredAPIVersion() {
        return 11;
    }

    public static DawProjectExporterDefinition getInstance() {
        return INSTANCE;
    }
}
