package unnamed;

import java.nio.ByteOrder;

/**
 * The protocol between the program and a remote control surface (e.g. an app on a tablet) over TCP.
 * After the program's handshake (int 0, its name, its UUID) the program sends requests (code, control index and,
 * for values, a double) and the surface sends notifications (code, control index and, for values, a double).
 */
public final class ProtocolConstants {

    public static final ByteOrder FORMAT = ByteOrder.BIG_ENDIAN;

    public static final int REQUEST_SELECT = 1;
    public static final int REQUEST_VALUE = 2;
    public static final int REQUEST_CLEAR = 3;
    public static final int REQUEST_REMOVE = 4;
    public static final int REQUEST_ADJUST = 5;
    public static final int REQUEST_SET_VALUE = 6;
    public static final int REQUEST_MOVE = 7;

    public static final int NOTIFY_VALUE_CHANGED = 1;
    public static final int NOTIFY_PRESSED = 2;
    public static final int NOTIFY_RELEASED = 3;

    private ProtocolConstants() {
    }
}
