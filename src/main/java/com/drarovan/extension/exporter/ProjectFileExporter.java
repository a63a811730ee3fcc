/*
 * Contract for writing one whole Project to a given file, reporting failures as IOException.
 */
package com.drarovan.extension.exporter;

import com.drarovan.extension.api.project.Project;

import java.io.File;
import java.io.IOException;

public interface ProjectFileExporter {

    void exportProject(File file, final Project project) throws IOException;

}
