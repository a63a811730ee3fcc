package unnamed;

/** The content of a device with layers that holds a layer per key (a drum machine): its 128 keys. */
public interface KeyPad {
    /** The key of the note number, 0 to 127. */
    PadKey getKey(int key);
}
