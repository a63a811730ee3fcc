package unnamed;

import com.drarovan.windowing_system.InputDevice;

/**
 * Maps the modifier keys of an input device to insert modifiers for a window, and holds what its status line shows
 * about them: the status text and the description of the modifier keys.
 */
public class ModifierMapper {
    private final InputDevice source;
    private String statusText = "";
    private ModifierDescription modifierDescription;

    public ModifierMapper(InputDevice source) {
        this.source = source;
    }

    public InputDevice getSource() {
        return source;
    }

    /** The keys for the possible insert modifiers (a mask of {@link InsertModifier}s). */
    public ModifierMap getModifierMap(int possibleModifiers) {
        return new ModifierMap(possibleModifiers, source);
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText == null ? "" : statusText;
    }

    public ModifierDescription getModifierDescription() {
        return modifierDescription;
    }

    public void setModifierDescription(ModifierDescription modifierDescription) {
        this.modifierDescription = modifierDescription;
    }
}
