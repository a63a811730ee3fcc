package unnamed;

import com.drarovan.base.io.ProtocolReader;

import java.io.IOException;

/**
 * Reads the notifications of a remote control surface and hands them to a handler.
 */
public class NotificationReader {

    public NotificationReader(final ProtocolReader input) {
        this.input = input;
    }

    /** Reads one notification; throws IOException when the connection ends or the notification is unknown. */
    public void readNotification(final SurfaceHandler handler) throws IOException {
        final int code = input.getInt();
        final int control = input.getInt();
        switch (code) {
            case ProtocolConstants.NOTIFY_VALUE_CHANGED:
                handler.valueChanged(control, input.getDouble());
                break;
            case ProtocolConstants.NOTIFY_PRESSED:
                handler.pressed(control);
                break;
            case ProtocolConstants.NOTIFY_RELEASED:
                handler.released(control);
                break;
            default:
                throw new IOException("Unknown notification " + code);
        }
    }

    private final ProtocolReader input;
}
