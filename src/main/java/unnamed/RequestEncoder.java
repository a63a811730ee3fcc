/*
 * Encodes control-surface requests onto a protocol writer. Each request is a code and a control
 * index, both written as ints; requests that carry a number add a double after them. Each public
 * write method picks its code and hands off to one of the two private helpers. The connection is
 * only held and returned, never written to here.
 */
package unnamed;

import com.drarovan.base.io.ProtocolWriter;

import java.io.IOException;

/**
 * Encodes requests to a remote control surface: code, control index and, where there is one, the value.
 */
public class RequestEncoder implements ControlSender {

    public RequestEncoder(final RemoteControlConnection connection, final ProtocolWriter output) {
        this.connection = connection;
        this.output = output;
    }

    @Override
    public void writeSelect(final int control) throws IOException {
        // Select, clear and remove carry no value, only the two-int header.
        write(ProtocolConstants.REQUEST_SELECT, control);
    }

    @Override
    public void writeValue(final int control, final double value) throws IOException {
        write(ProtocolConstants.REQUEST_VALUE, control, value);
    }

    @Override
    public void writeClear(final int control) throws IOException {
        write(ProtocolConstants.REQUEST_CLEAR, control);
    }

    @Override
    public void writeRemove(final int control) throws IOException {
        write(ProtocolConstants.REQUEST_REMOVE, control);
    }

    @Override
    public void writeAdjust(final int control, final double amount) throws IOException {
        write(ProtocolConstants.REQUEST_ADJUST, control, amount);
    }

    @Override
    public void writeSetValue(final int control, final double value) throws IOException {
        write(ProtocolConstants.REQUEST_SET_VALUE, control, value);
    }

    @Override
    public void writeMove(final int control, final double position) throws IOException {
        write(ProtocolConstants.REQUEST_MOVE, control, position);
    }

    /**
     * The code always comes before the control index, so every request starts with the same two
     * ints.
     */
    private void write(final int code, final int control) throws IOException {
        output.putInt(code);
        output.putInt(control);
    }

    /**
     * Reuses the header, so value requests differ only by a trailing double: writeValue(3, 0.5)
     * writes REQUEST_VALUE, then 3, then 0.5.
     */
    private void write(final int code, final int control, final double value) throws IOException {
        write(code, control);
        output.putDouble(value);
    }

    public RemoteControlConnection getConnection() {
        return connection;
    }

    private final RemoteControlConnection connection;
    private final ProtocolWriter output;
}
