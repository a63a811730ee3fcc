package unnamed;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A surface of hardware controls as the host keeps it: its controls, each once by id, and the objects its controls
 * show (e.g. the parameters a control is showing). A control activates on the document thread once it is added.
 */
public abstract class Surface extends ControlSurfaceObject {
    private final List<SurfaceControl> controls = new ArrayList<>();
    private final List<DeviceParameter> objects = new ArrayList<>();

    protected Surface(final ControlSurfaceObject parent) {
        super(parent);
    }

    void addControl(final SurfaceControl control) {
        for (final SurfaceControl other : controls) {
            if (other.getId().equals(control.getId())) {
                throw new ParameterException("There is already a hardware control with id " + control.getId());
            }
        }
        controls.add(control);
        final long elementId = controls.size();
        exec(() -> {
            control.activate(elementId);
            controlActivated(control);
        });
    }

    /** The control was activated; on the document thread. */
    protected void controlActivated(final SurfaceControl control) {
    }

    public List<SurfaceControl> getControls() {
        return Collections.unmodifiableList(controls);
    }

    public SurfaceControl findControl(final String id) {
        for (final SurfaceControl control : controls) {
            if (control.getId().equals(id)) {
                return control;
            }
        }
        return null;
    }

    void addObject(final DeviceParameter object) {
        assert Assertions.check(isDocumentThread());
        objects.add(object);
    }

    void removeObject(final DeviceParameter object) {
        assert Assertions.check(isDocumentThread());
        objects.remove(object);
    }

    public List<DeviceParameter> getObjects() {
        return Collections.unmodifiableList(objects);
    }
}
