package unnamed;

/** Told when a project's settings or its structure (tracks, devices) change. */
public interface ProjectListener {
    void projectSettingsChanged(Project2 project);

    void projectStructureChanged(Project2 project);
}
