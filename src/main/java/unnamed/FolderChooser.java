package unnamed;

import com.drarovan.ramona.core.StringProperty;

/**
 * Picks a folder: its path is the chooser's value (the default path while none is chosen); listeners hear each
 * change of the value.
 */
public class FolderChooser extends UiComponent {
    private final String title;
    private final boolean canCreate;
    private final Value value = new Value();
    private String defaultPath = "";

    /** The path chosen, as text. */
    public static final class Value extends ObjectProperty implements StringProperty {
        Value() {
            super("");
        }
    }

    protected FolderChooser(String title, boolean canCreate) {
        this.title = title;
        this.canCreate = canCreate;
    }

    public static FolderChooser create(String title, boolean canCreate) {
        return new FolderChooser(title, canCreate);
    }

    public String getTitle() {
        return title;
    }

    public boolean canCreate() {
        return canCreate;
    }

    public void setDefaultPath(String path) {
        defaultPath = path;
    }

    /** The path chosen, or the default path while none is. */
    public String getPath() {
        String path = (String) value.getValue();
        return path == null || path.isEmpty() ? defaultPath : path;
    }

    public ObjectProperty valueProperty() {
        return value;
    }

    /** Chooses the folder (when the chooser is enabled). */
    public void choose(String path) {
        if (isEnabled()) {
            value.setValue(path);
        }
    }

    public void addListener(Listener2 listener) {
        value.addListener(listener);
    }

    public void removeListener(Listener2 listener) {
        value.removeListener(listener);
    }
}
