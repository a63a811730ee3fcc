package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An action on a project that is prepared first (collecting what it needs, such as the paths it refers to) and then
 * carried out with {@link #perform()}.
 */
public abstract class ProjectAction {
    private final Project2 project;
    private final List paths = new ArrayList();
    private boolean performed;

    protected ProjectAction(Project2 project) {
        this.project = project;
    }

    public Project2 getProject() {
        return project;
    }

    /** The name of the action as the user sees it. */
    public abstract String getName();

    /** Records a path that the action refers to. */
    protected void addPath(FilePath path) {
        paths.add(path);
    }

    public List getPaths() {
        return Collections.unmodifiableList(paths);
    }

    protected abstract ActionType getType();

    /** Carries the action out. */
    protected abstract void load();

    /** Carries the action out, once. */
    public void perform() {
        assert Check.check(!performed);
        performed = true;
        load();
    }
}
