package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a control of a hardware surface as the program's view of the hardware shows it: besides what every
 * element shows, the color of its background light and what touching it on screen does.
 */
public class SurfaceSnapshot extends HardwareElementSnapshot implements SnapshotSink {
    /** Run when the control is touched (or released) on screen. */
    public interface TouchCallback {
        void touched(SurfaceSnapshot snapshot);
    }

    private SurfaceControl control;
    private final LightValue backgroundLightState = new LightValue(null);
    private final List<TouchCallback> beginTouch = new ArrayList<>();
    private final List<TouchCallback> endTouch = new ArrayList<>();

    public void setControl(final SurfaceControl control) {
        this.control = control;
    }

    public SurfaceControl getControl() {
        return control;
    }

    /** The visual state of the control's background light; empty when it has none. */
    public LightValue backgroundLightState() {
        return backgroundLightState;
    }

    public void onBeginTouch(final TouchCallback callback) {
        beginTouch.add(callback);
    }

    public void onEndTouch(final TouchCallback callback) {
        endTouch.add(callback);
    }

    public boolean isTouchable() {
        return !beginTouch.isEmpty() || !endTouch.isEmpty();
    }

    /** The user touched the control on screen; on the document thread. */
    public void touchBegan() {
        for (final TouchCallback callback : beginTouch) {
            callback.touched(this);
        }
    }

    public void touchEnded() {
        for (final TouchCallback callback : endTouch) {
            callback.touched(this);
        }
    }
}
