package unnamed;

import com.drarovan.flt.document.file.ProjectDirectory;

/** A project kept in a folder on disk (see {@link Project2}). */
public class ProjectDocument extends Project2 {
    private final ProjectDirectory mDirectory;

    protected ProjectDocument(ProjectDirectory directory) {
        mDirectory = directory;
    }

    /** A new project in the folder, which becomes the folder of the open project. */
    public static ProjectDocument create(ProjectDirectory directory) {
        FileRoots.setProjectDir(directory.asFile());
        return new ProjectDocument(directory);
    }

    @Override
    public ProjectDirectory projectDir() {
        return mDirectory;
    }
}
