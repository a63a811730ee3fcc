/*
 * Input handler bound to one MidiInPort. dispatchEvent finds a MidiEventSink in the preferences of
 * the event's scope, keyed by the id of the owner of the port's receiver, and hands it the event.
 */
package unnamed;

import com.drarovan.flt.control_surface.proxy.MidiInPort;

public abstract class MidiInPortHandler implements InputHandler {
	private final MidiInPort port;
	
	protected MidiInPortHandler(MidiInPort port) {
		this.port = port;
	}
	
	public MidiInPort getPort() {
		return port;
	}
	
	public int getHardwareInputSourceId() {
		return port.getHarwareInputSourceId();
	}
	
	private final MidiEventSink resolveSettings(com.drarovan.flt.prefs.MidiPreferences preferences) {
        return preferences.getSink(port.getMidiReceiver().getOwner().getId());
    }

    /**
     * Lets a HardwareDevice stand in for preferences by taking its scope and reusing the lookup
     * above.
     */
    private final MidiEventSink resolveSettings(HardwareDevice device) {
        return resolveSettings(device.getScope());
    }
	
    protected void dispatchEvent(MidiEvent event) {
        resolveSettings(event.getScope()).handle(event);
    }
}
