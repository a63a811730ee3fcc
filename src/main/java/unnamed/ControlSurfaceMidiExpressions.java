/*
 * Builds MIDI match-expression strings for control-surface scripts, one for each message kind.
 * Each method first checks its arguments with inRange and then delegates to Operand. Channels must
 * lie in 0–15, and controller numbers, notes and values in 0–127.
 */
package unnamed;

import com.drarovan.extension.controller.api.MidiExpressions;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

public class ControlSurfaceMidiExpressions extends ControlSurfaceObject implements MidiExpressions {

    public ControlSurfaceMidiExpressions(ControlSurfaceObject parent) {
        super(parent);
    }

    @Override
    public String createIsCCExpression(int controlNumber) {
        // Only this overload calls newSince(11); it matches the controller on any channel because
        // it takes no channel argument.
        newSince(11);
        inRange(controlNumber, 0, 127, "controlNumber");
        return Operand.isCC(controlNumber);
    }

	@Override
    public String createIsCCExpression(int channel, int controlNumber) {
        inRange(channel, 0, 15, "channel");
        inRange(controlNumber, 0, 127, "controlNumber");
        return Operand.isCCOnChannel(channel, controlNumber);
    }

	@Override
    public String createIsCCValueExpression(int channel, int controlNumber, int value) {
        inRange(channel, 0, 15, "channel");
        inRange(controlNumber, 0, 127, "controlNumber");
        // value is checked as a MIDI data byte, so 128 is rejected just as a controller number of
        // 128 would be.
        inRange(value, 0, 127, "value");
        return Operand.isCCValue(channel, controlNumber, value);
    }

	@Override
    public String createIsNoteOnExpression(int channel, int note) {
        inRange(channel, 0, 15, "channel");
        inRange(note, 0, 127, "note");
        return Operand.isNoteOn(channel, note);
    }

	@Override
    public String createIsNoteOffExpression(int channel, int note) {
        inRange(channel, 0, 15, "channel");
        inRange(note, 0, 127, "note");
        return Operand.isNoteOff(channel, note);
    }

	@Override
    public String createIsPitchBendExpression(int channel) {
        inRange(channel, 0, 15, "channel");
        return Operand.isPitchBend(channel);
    }

	@Override
    public String createIsPolyAftertouch(int channel, int note) {
        inRange(channel, 0, 15, "channel");
        inRange(note, 0, 127, "note");
        return Operand.isPolyAftertouch(channel, note);
    }
}
