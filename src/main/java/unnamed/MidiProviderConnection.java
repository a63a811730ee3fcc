package unnamed;

import com.drarovan.extension.controller.api.NoteInput;

import java.io.IOException;

/**
 * The connection to the engine's MIDI provider, which plays the notes of controllers' note inputs into tracks.
 */
public interface MidiProviderConnection {

    /** Creates a note input in the engine and returns its id. */
    int createNoteInput(ControlSurface controlSurface, boolean includeInAllInputs) throws IOException;

    void destroyNoteInput(int noteInputId) throws IOException;

    /** Sets the filters of the note input: a message passes when {@code (message & check) == match} for one of them. */
    void setNoteInputMasks(int noteInputId, int[] checkMasks, int[] matchMasks) throws IOException;

    void setKeyMap(int noteInputId, byte[] map) throws IOException;

    void setVelocityMap(int noteInputId, byte[] map) throws IOException;

    void setShouldConsumeEvents(int noteInputId, boolean shouldConsumeEvents) throws IOException;

    void assignPolyphonicAftertouchToExpression(int noteInputId, int channel, NoteInput.NoteExpression expression, int note) throws IOException;

    void setUseExpressiveMidi(int noteInputId, boolean enable, int baseChannel, int pitchBendRange) throws IOException;

    void sendRawMidi(int noteInputId, int status, int data0, int data1) throws IOException;
}
