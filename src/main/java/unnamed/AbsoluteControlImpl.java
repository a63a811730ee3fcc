package unnamed;

import com.drarovan.extension.controller.api.AbsoluteHardwareControl;

/**
 * The host's side of an absolute hardware control (a fader, a knob with end stops) on a hardware surface: its source
 * holds the position the control last reported, 0..1, as the document thread sees it.
 */
public class AbsoluteControlImpl extends HardwareElementBase implements AbsoluteHardwareControl {
    private final Source source = new Source();

    public AbsoluteControlImpl(final HardwareSurfaceImpl surface, final String id) {
        super(surface, id);
    }

    public Source getSource() {
        return source;
    }

    @Override
    protected HardwareElementSnapshot createSnapshot() {
        return new HardwareElementSnapshot();
    }

    /** Where the control's position comes from (its MIDI input), kept on the document thread. */
    public static final class Source {
        private final DoubleHolder documentValue = new DoubleHolder(0.0);

        public SettableDoubleValue getDocumentValue() {
            return documentValue;
        }
    }
}
