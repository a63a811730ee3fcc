package unnamed;

import com.drarovan.base.sound.MidiReceiver;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.flt.control_surface.proxy.CurrentDocumentListener;
import com.drarovan.flt.control_surface.proxy.MidiInPort;
import com.drarovan.flt.document.core.iface.Document;

/**
 * The hardware surface of one controller: it follows the document the controller is connected to (each control then
 * has its target in that document), and holds its controls' MIDI bindings, which hear the controller's input ports.
 */
public abstract class ControllerContext extends Surface implements CurrentDocumentListener {
    private Document document;

    protected ControllerContext(final ControlSurfaceObject parent) {
        super(parent);
    }

    /** The receiver hears the port's short messages from now on (on the controller's thread). */
    public void addMidiBinding(final MidiInPort port, final MidiReceiver receiver) {
        assert Assertions.check(isControlSurfaceThread());
        port.addHardwareReceiver(receiver);
    }

    public void removeMidiBinding(final MidiInPort port, final MidiReceiver receiver) {
        assert Assertions.check(isControlSurfaceThread());
        port.removeHardwareReceiver(receiver);
    }

    @Override
    public void setCurrentDocument(final Document document) {
        assert Assertions.check(isDocumentThread());
        this.document = document;
        for (final SurfaceControl control : getControls()) {
            if (control.getActiveTarget() != null) {
                connect(control);
            }
        }
    }

    @Override
    protected void controlActivated(final SurfaceControl control) {
        if (document != null) {
            connect(control);
        }
    }

    /** Gives the control its target in the current document, or none. */
    private void connect(final SurfaceControl control) {
        control.setTarget(document != null ? control.bindTarget(document) : null);
    }
}
