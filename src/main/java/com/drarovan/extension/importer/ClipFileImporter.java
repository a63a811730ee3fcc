package com.drarovan.extension.importer;

import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.Project;

import java.io.File;
import java.io.IOException;

/**
 * An extension that imports a clip from a file of its own format: it adds one track to the project (made through
 * the factory) and puts the clip's content on that track's arrangement.
 */
public interface ClipFileImporter {
    void importClip(File file, Factory factory, Project project) throws IOException;
}
