package unnamed;

/**
 * The overlay the window shows over its panels while the user edits the mappings of controllers and keys ("Map to
 * Controller or Key"): it is visible only while its editing mappings flag is set. Its flags are read and written by
 * id through its type ({@link MappingsOverlayWidget}); changing a flag tells the flag's listeners, storing it (as
 * read from a file) does not.
 */
public class MappingsOverlay extends Panel {
    private static final int FIRST_FLAG = 7600;
    private static final int SECOND_FLAG = 7601;
    private static final int THIRD_FLAG = 7602;

    /** The flags the overlay has as a nameable widget, by id. */
    private final BrowserFlags flags = new BrowserFlags(this);
    private final ObservableValueBase editingMappingsListeners = new ObservableValueBase();

    /** Whether the user is editing mappings; set as is by the type, see {@link #changeEditingMappings(boolean)}. */
    boolean editingMappings;

    protected MappingsOverlay() {
    }

    /** The overlay only shows while the user edits mappings. */
    @Override
    public boolean isVisible() {
        return editingMappings && super.isVisible();
    }

    public boolean isEditingMappings() {
        return editingMappings;
    }

    public void changeEditingMappings(boolean value) {
        final boolean old = editingMappings;
        editingMappings = value;
        if (old != value) {
            editingMappingsListeners.fireValueChanged(this, value, old);
        }
    }

    public void storeEditingMappings(boolean value) {
        editingMappings = value;
    }

    public void addEditingMappingsListener(FieldListener listener) {
        editingMappingsListeners.addListener(listener);
    }

    public void removeEditingMappingsListener(FieldListener listener) {
        editingMappingsListeners.removeListener(listener);
    }

    public boolean isFirstFlag() {
        return flags.get(FIRST_FLAG);
    }

    public boolean isSecondFlag() {
        return flags.get(SECOND_FLAG);
    }

    public boolean isThirdFlag() {
        return flags.get(THIRD_FLAG);
    }

    public void changeFirstFlag(boolean value) {
        flags.set(FIRST_FLAG, value);
    }

    public void changeThirdFlag(boolean value) {
        flags.set(THIRD_FLAG, value);
    }

    public void addFirstFlagListener(FieldListener listener) {
        flags.addListener(FIRST_FLAG, listener);
    }

    public void removeFirstFlagListener(FieldListener listener) {
        flags.removeListener(FIRST_FLAG, listener);
    }

    public void addSecondFlagListener(FieldListener listener) {
        flags.addListener(SECOND_FLAG, listener);
    }

    public void removeSecondFlagListener(FieldListener listener) {
        flags.removeListener(SECOND_FLAG, listener);
    }

    public void addThirdFlagListener(FieldListener listener) {
        flags.addListener(THIRD_FLAG, listener);
    }

    public void removeThirdFlagListener(FieldListener listener) {
        flags.removeListener(THIRD_FLAG, listener);
    }
}
