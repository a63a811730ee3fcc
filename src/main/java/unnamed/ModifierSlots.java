/*
 * Maps each insert modifier, by its index, to an ordered array of modifier key groups for one
 * input device, and finds the first group whose bits a given mask contains.
 */
package unnamed;

import com.drarovan.windowing_system.InputDevice;

public class ModifierSlots
{
    private final InputDevice source;

    public ModifierSlots(InputDevice source)
    {
        this.source = source;
        // Field initializers run before this body, so the 32-entry table already exists when the
        // services call receives this object.
        ApplicationServices.getInstance().configureModifierSlots(this, source);
    }

    public InputDevice getSource()
    {
        return source;
    }

    public ModifierKeys[] getSlots(InsertModifier modifier)
    {
        return slots[modifier.getIndex()];
    }

    public ModifierKeys findModifier(InsertModifier modifier, int mask)
    {
        final ModifierKeys[] keys = getSlots(modifier);
        if (keys != null) {
            for (ModifierKeys zone : keys) {
                final int slot = zone.getMask();
                // A zone matches when all its mask bits are set; mask 0b110 matches zones 0b010
                // and 0b100, and the earlier one wins.
                if ((mask & slot) == slot)
                    return zone;
            }
        }
        return null;
    }

    public void setSlots(InsertModifier modifier, ModifierKeys... slots)
    {
        assert Assert.check(this.slots.length == 32);
        final int ordinal = modifier.getIndex();
        assert Assert.check(this.slots[ordinal] == null);
        this.slots[ordinal] = slots;
    }

    private final ModifierKeys[][] slots =
            new ModifierKeys[32][];
}
