package unnamed;

/**
 * An event that can start a native drag and drop; the program's handling of it decides through
 * {@link #getNativeDragOption()} whether a drag started from it may leave the program's windows.
 */
public abstract class DragSource extends UiEvent {

    private final NativeDragOption nativeDragOption = new NativeDragOption();

    protected DragSource(final long time) {
        super(time);
    }

    public NativeDragOption getNativeDragOption() {
        return nativeDragOption;
    }

    /** Whether a drag may be handed to the platform's drag and drop. */
    public static final class NativeDragOption {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(final boolean enabled) {
            this.enabled = enabled;
        }
    }
}
