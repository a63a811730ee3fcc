package unnamed;

import com.drarovan.extension.controller.api.NoteInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the engine process's MIDI provider, which plays the notes of controllers' note inputs into
 * tracks. It keeps each note input's settings as the engine would and applies them in {@link #process}:
 * the filters, key and velocity maps. Raw MIDI sent to a note input is kept in {@link #getSentEvents}.
 */
public class LocalMidiProvider implements MidiProviderConnection {

    /** The engine's state of one note input. */
    public static final class NoteInputState {
        public int[] checkMasks = new int[0];
        public int[] matchMasks = new int[0];
        public byte[] keyMap;
        public byte[] velocityMap;
        public boolean consumeEvents;
        public boolean includeInAllInputs;
        public boolean expressiveMidi;
        public int baseChannel;
        public int pitchBendRange;
        public final Map<Integer, NoteInput.NoteExpression> aftertouchExpressions = new ConcurrentHashMap<>();
        public final List<ShortMidiEvent> sentEvents = new ArrayList<>();
    }

    @Override
    public int createNoteInput(final ControlSurface controlSurface, final boolean includeInAllInputs) {
        final int id = nextId.incrementAndGet();
        final NoteInputState state = new NoteInputState();
        state.includeInAllInputs = includeInAllInputs;
        inputs.put(id, state);
        return id;
    }

    @Override
    public void destroyNoteInput(final int noteInputId) {
        inputs.remove(noteInputId);
    }

    @Override
    public void setNoteInputMasks(final int noteInputId, final int[] checkMasks, final int[] matchMasks) {
        final NoteInputState state = get(noteInputId);
        state.checkMasks = checkMasks.clone();
        state.matchMasks = matchMasks.clone();
    }

    @Override
    public void setKeyMap(final int noteInputId, final byte[] map) {
        get(noteInputId).keyMap = map.clone();
    }

    @Override
    public void setVelocityMap(final int noteInputId, final byte[] map) {
        get(noteInputId).velocityMap = map.clone();
    }

    @Override
    public void setShouldConsumeEvents(final int noteInputId, final boolean shouldConsumeEvents) {
        get(noteInputId).consumeEvents = shouldConsumeEvents;
    }

    @Override
    public void assignPolyphonicAftertouchToExpression(final int noteInputId, final int channel,
            final NoteInput.NoteExpression expression, final int note) {
        get(noteInputId).aftertouchExpressions.put(channel * 128 + note, expression);
    }

    @Override
    public void setUseExpressiveMidi(final int noteInputId, final boolean enable, final int baseChannel, final int pitchBendRange) {
        final NoteInputState state = get(noteInputId);
        state.expressiveMidi = enable;
        state.baseChannel = baseChannel;
        state.pitchBendRange = pitchBendRange;
    }

    @Override
    public void sendRawMidi(final int noteInputId, final int status, final int data0, final int data1) {
        final NoteInputState state = get(noteInputId);
        synchronized (state.sentEvents) {
            state.sentEvents.add(new ShortMidiEvent(status, data0, data1));
        }
    }

    /**
     * What the engine plays of a message arriving at the note input: null when its filters drop it, else the
     * message with the key and velocity maps applied (a key mapped to -1 is dropped).
     */
    public ShortMidiEvent process(final int noteInputId, final ShortMidiEvent event) {
        final NoteInputState state = get(noteInputId);
        boolean passes = false;
        for (int i = 0; i < state.checkMasks.length; ++i) {
            passes |= (event.toInt() & state.checkMasks[i]) == state.matchMasks[i];
        }
        if (!passes) {
            return null;
        }
        if (!event.isKeyEvent()) {
            return event;
        }
        int key = event.getKey();
        int velocity = event.getVelocity();
        if (state.keyMap != null) {
            key = state.keyMap[key];
            if (key < 0) {
                return null;
            }
        }
        if (state.velocityMap != null && (event.getStatus() & 0xf0) == 0x90 && velocity > 0) {
            velocity = state.velocityMap[velocity] & 0x7f;
        }
        return new ShortMidiEvent(event.getStatus(), key, velocity);
    }

    public NoteInputState getState(final int noteInputId) {
        return inputs.get(noteInputId);
    }

    public List<ShortMidiEvent> getSentEvents(final int noteInputId) {
        return get(noteInputId).sentEvents;
    }

    private NoteInputState get(final int noteInputId) {
        final NoteInputState state = inputs.get(noteInputId);
        if (state == null) {
            throw new IllegalArgumentException("No note input " + noteInputId);
        }
        return state;
    }

    private final AtomicInteger nextId = new AtomicInteger();
    private final Map<Integer, NoteInputState> inputs = new ConcurrentHashMap<>();
}
