package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The key codes. The native layer reports a key by its Unicode character where it types one, and by codes from
 * 0xF700 on (the platform's function key range) for the others; 0 is no key.
 */
public final class KeyCodes {

    public static final KeyCode NONE = new KeyCode(0, "None");

    private static final ConcurrentHashMap<Integer, KeyCode> CODES = new ConcurrentHashMap<>();

    private KeyCodes() {
    }

    public static KeyCode fromNative(final int nativeCode) {
        if (nativeCode == 0) {
            return NONE;
        }
        return CODES.computeIfAbsent(nativeCode, code -> new KeyCode(code, nameOf(code)));
    }

    private static String nameOf(final int code) {
        switch (code) {
            case 0x08: return "Backspace";
            case 0x09: return "Tab";
            case 0x0D: return "Return";
            case 0x1B: return "Escape";
            case 0x20: return "Space";
            case 0x7F: return "Delete";
            case 0xF700: return "Up";
            case 0xF701: return "Down";
            case 0xF702: return "Left";
            case 0xF703: return "Right";
            default:
                if (code >= 0xF704 && code <= 0xF726) {
                    return "F" + (code - 0xF704 + 1);
                }
                return code < 0xF700 ? new String(Character.toChars(code)) : "Key" + Integer.toHexString(code);
        }
    }
}
