package unnamed;

import com.drarovan.base.sound.MidiReceiver;
import com.drarovan.extension.controller.api.AbsoluteHardwareControl;
import com.drarovan.extension.controller.api.AbsoluteHardwareValueMatcher;
import com.drarovan.extension.controller.api.HardwareBindable;
import com.drarovan.extension.controller.api.HardwareBinding;
import com.drarovan.flt.control_surface.proxy.MidiInPort;
import com.drarovan.flt.document.core.iface.Document;

/**
 * The host's side of an absolute hardware control (a fader, a knob with end stops) on a hardware surface: the MIDI
 * messages its matcher picks set its position (0..1), which its source holds as the document thread sees it, and each
 * position moves what the control is bound to.
 */
public class AbsoluteControlImpl extends BaseTargetControl implements AbsoluteHardwareControl {
    private final Source source = new Source();
    private MidiTarget matcher;
    private MidiReceiver midiBinding;

    public AbsoluteControlImpl(final HardwareSurfaceImpl surface, final String id) {
        super(surface, id);
    }

    public Source getSource() {
        return source;
    }

    @Override
    public void setAdjustValueMatcher(final AbsoluteHardwareValueMatcher valueMatcher) {
        assert Assertions.check(isControlSurfaceThread());
        final ControllerContext surface = (ControllerContext) getParentSurface();
        if (midiBinding != null) {
            surface.removeMidiBinding(matcher.getPort(), midiBinding);
            midiBinding = null;
        }
        matcher = (MidiTarget) valueMatcher;
        if (matcher != null) {
            midiBinding = createMidiBinding(matcher.getPort(), matcher);
            surface.addMidiBinding(matcher.getPort(), midiBinding);
        }
    }

    @Override
    public MidiReceiver createMidiBinding(final MidiInPort port, final MidiTarget midiTarget) {
        return (status, data1, data2) -> {
            if (midiTarget.matches(port, status, data1)) {
                final double position = midiTarget.valueOf(data2);
                exec(() -> adjust(position));
            }
        };
    }

    /** The control moved to the position (0..1): its bindings pass it on; on the document thread. */
    private void adjust(final double position) {
        source.getDocumentValue().setDoubleValue(position);
        for (final Object binding : getBindings()) {
            ((TargetBinding) binding).adjust(position);
        }
    }

    @Override
    public HardwareBinding addBinding(final HardwareBindable target) {
        assert Assertions.check(isControlSurfaceThread());
        if (!(target instanceof BindingSource)) {
            throw new ParameterException("A hardware knob cannot be bound to " + target);
        }
        final TargetBinding binding = new TargetBinding(this, (BindingSource) target);
        exec(() -> addTargetBinding(binding));
        return binding;
    }

    @Override
    public Class getTargetType() {
        return ControlTarget.class;
    }

    @Override
    protected ActiveTarget createElement(final long surfaceElementId) {
        return new ActiveTarget(surfaceElementId);
    }

    @Override
    protected ControlTarget createTarget(final Document document) {
        return new HardwareControlTarget();
    }

    @Override
    public TargetState createState() {
        return new TargetState();
    }

    @Override
    protected SurfaceSnapshot createTouchSnapshot() {
        return new SurfaceSnapshot();
    }

    /** Touching the knob (or letting it go) acts on what it moves. */
    @Override
    public ActionTarget createTouchAction(final boolean touched) {
        return createTargetHandle(true);
    }

    /** A message about the knob names what it moves. */
    @Override
    protected void onBind(final ControlMessage message) {
        if (!targetNameValue.getValue().isEmpty()) {
            message.setDisplayName(getDisplayName() + ": " + targetNameValue.getValue());
        }
    }

    @Override
    protected void onUnbind(final ControlMessage message) {
        message.setDisplayName(getDisplayName());
    }

    /** Where the control's position comes from (its MIDI input), kept on the document thread. */
    public static final class Source {
        private final DoubleHolder documentValue = new DoubleHolder(0.0);

        public SettableDoubleValue getDocumentValue() {
            return documentValue;
        }
    }
}
