package unnamed;

/**
 * A set of modifier keys, as the bits of {@link WindowDecoration}: shift, control, alt, meta and caps lock.
 */
public final class ModifierKeys
{
    private static final String[] NAMES = {"Shift", "Ctrl", "Alt", "Cmd", "Caps Lock"};

    public static final ModifierKeys NONE = new ModifierKeys(0);

    private final int mask;

    private ModifierKeys(int mask)
    {
        this.mask = mask;
    }

    /** The bit of the key at the index (0 to 4). */
    public static int getKeyMask(int index)
    {
        return 1 << index;
    }

    public static ModifierKeys fromMask(int mask)
    {
        return new ModifierKeys(mask & ((1 << NAMES.length) - 1));
    }

    public int getMask()
    {
        return mask;
    }

    public boolean containsAll(ModifierKeys keys)
    {
        return (mask & keys.mask) == keys.mask;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ModifierKeys && ((ModifierKeys) o).mask == mask;
    }

    @Override
    public int hashCode()
    {
        return mask;
    }

    @Override
    public String toString()
    {
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < NAMES.length; i++) {
            if ((mask & getKeyMask(i)) != 0) {
                if (result.length() > 0) {
                    result.append('+');
                }
                result.append(NAMES[i]);
            }
        }
        return result.toString();
    }
}
