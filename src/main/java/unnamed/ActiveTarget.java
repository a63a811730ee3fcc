package unnamed;

/**
 * The element of the program's surface (its id) that an activated control stands for; it takes the touches of the
 * control that no mapped action took and passes them to the control on the document thread.
 */
public class ActiveTarget {
    private final long elementId;
    private SurfaceControl control;

    public ActiveTarget(final long elementId) {
        this.elementId = elementId;
    }

    public long getElementId() {
        return elementId;
    }

    public void setControl(final SurfaceControl control) {
        this.control = control;
    }

    public SurfaceControl getControl() {
        return control;
    }

    /** Active while its control belongs to a controller that runs. */
    public boolean isActive() {
        return control != null && control.isControlSurfaceActive();
    }

    /** The touch with the instance number begins. */
    public void beginTouch(final int touch) {
        control.setTouchCount(touch);
        control.onTouchBegin();
    }

    public void endTouch(final int touch) {
        if (control.getTouchCount() == touch) {
            control.clearTouchCount(touch);
            control.onTouchEnd();
        }
    }
}
