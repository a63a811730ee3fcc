package unnamed;

import com.drarovan.flt.control_surface.proxy.BankTarget;
import com.drarovan.ramona.core.ChangeDetails;
import com.drarovan.ramona.core.ChangeEvent;
import com.drarovan.ramona.core.ContextHandle;
import com.drarovan.ramona.core.ModelListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The scenes of a project as a controller's scene bank scrolls through them (or a track's launcher slots, one per
 * scene); the row is made anew after each change of the project. Launcher clips are the audio engine's to play, so
 * there is nothing of the program's to stop.
 */
public class ProjectScenes extends BankTarget implements SceneBankTarget {
    private final ProjectDocument mProject;
    private final Supplier<List> mItems;
    private final ModelListener mChanges = new ModelListener() {
        @Override
        public void onEnter(ChangeEvent event) {
        }

        @Override
        public void onExit(ChangeEvent event) {
            eventOccurred(event);
        }

        @Override
        public void onAttach(ChangeEvent event, ChangeDetails mutation) {
        }

        @Override
        public void onDetach(ChangeEvent event, ChangeDetails mutation) {
        }

        @Override
        public void onReplace(ContextHandle updatedContext, ChangeDetails previously, ChangeDetails current) {
        }
    };

    /** The scenes of the project. */
    ProjectScenes(ProjectDocument project) {
        this(project, () -> {
            final List<SceneSlot> scenes = new ArrayList<>();
            for (final ClipTrack scene : project.rootFolder().getScenes()) {
                scenes.add(scene.slot());
            }
            return scenes;
        });
    }

    /** A row of items of the project. */
    ProjectScenes(ProjectDocument project, Supplier<List> items) {
        mProject = project;
        mItems = items;
    }

    @Override
    protected void startObserving() {
        mProject.getChangeEvent().addListener(mChanges);
    }

    @Override
    protected void stopObserving() {
        mProject.getChangeEvent().removeListener(mChanges);
    }

    @Override
    public List listItems() {
        return mItems.get();
    }

    @Override
    public BankItemTarget getItemTarget() {
        return this;
    }

    @Override
    public Object getAdapter(Class type) {
        return type.isInstance(mProject) ? mProject : null;
    }

    @Override
    public void stop() {
    }

    @Override
    public void returnToArrangement() {
    }
}
