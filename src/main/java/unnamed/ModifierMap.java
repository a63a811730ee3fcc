/*
 * Assigns the modifier keys of an input device to the insert modifiers possible at an insertion
 * point and turns held keys into a modifier mask. The constructor first gives each modifier the
 * keys configured in the device's ModifierSlots, then hands the remaining free key columns to
 * modifiers still without keys. computeModifiers reads those assignments to flip defaults, and
 * getModifier exposes them for descriptions. The ModifierSlots of each device sit in a static
 * cache shared by all maps.
 */
package unnamed;

import com.drarovan.windowing_system.InputDevice;

import java.util.ArrayList;
import java.util.List;

public class ModifierMap
{

    /**
     * One ModifierSlots per input device, found by identity; the list grows by one for each new
     * device and nothing here removes entries.
     */
    private static final List cache =
            new ArrayList(1);
    private final int possibleModifiers;

    private static ModifierSlots cacheFor(InputDevice source)
    {
        for (Object aCache : cache) {
            final ModifierSlots slot = (ModifierSlots) aCache;
            if (slot.getSource() == source)
                return slot;
        }
        final ModifierSlots slot = new ModifierSlots(source);
        cache.add(slot);
        return slot;
    }

    public ModifierMap(int possibleModifiers, InputDevice source)
    {
        assert Assert.check(InsertModifier.isValid(possibleModifiers));
        this.possibleModifiers = possibleModifiers;
        int keyMask = source.getAvailableModifiers().getMask();


        final ModifierSlots slots = cacheFor(source);

        // first apply the keys configured for each modifier
        for (InsertModifier modifier : InsertModifier.forMask(possibleModifiers)) {
            // Stops once every available key is taken; keys given to one modifier are removed from
            // keyMask so no two modifiers share them.
            if (keyMask == 0) {
                break;
            }

            final ModifierKeys slot = slots.findModifier(modifier, keyMask);
            if (slot != null) {
                assignments[modifier.getIndex()] = slot;
                keyMask &= ~slot.getMask();
            }
        }

        // fill remaining modifiers in order
        int col = 0;
        // col is shared across modifiers, so columns are handed out in order and never revisited.
        // With columns 0 and 2 still free and two unassigned modifiers, the first gets column 0
        // and the second skips column 1 and gets column 2.
        for (InsertModifier modifier : InsertModifier.forMask(possibleModifiers)) {
            if (keyMask == 0 || col >= 5) {
                break;
            }
            final int ordinal = modifier.getIndex();
            if (assignments[ordinal] == null) {
                while (col < 5) {
                    final int slot = ModifierKeys.getKeyMask(col);
                    col++;
                    // A column is used only if all of its key bits are still free.
                    if ((keyMask & slot) == slot) {
                        assignments[ordinal] = ModifierKeys.fromMask(slot);
                        keyMask &= ~slot;
                        break;
                    }
                }
            }
        }
    }

    public int getModifiers()
    {
        return possibleModifiers;
    }

    public int computeModifiers(int defaults, ModifierKeys keys)
    {
        assert Assert.check(InsertModifier.isValid(defaults));
        assert Assert.checkWithMessage((possibleModifiers | defaults) == possibleModifiers,
                "Default modifiers specified that are not possible: " +
                        "possible=" + InsertModifier.describe(possibleModifiers) +
                        ", default=" + InsertModifier.describe(defaults));
        int modifiers = 0;
        for (InsertModifier modifier : InsertModifier.ALL) {
            final ModifierKeys slot = assignments[modifier.getIndex()];
            if (slot != null) {
                // Holding all assigned keys inverts the default: a default COPY with its keys held
                // yields no COPY, a non-default one yields COPY. Modifiers without keys keep their
                // default.
                modifiers = modifier.applyTo(modifiers,
                        keys.containsAll(slot) ^ modifier.isSetIn(defaults));
            } else {
                modifiers = modifier.applyTo(modifiers, modifier.isSetIn(defaults));
            }
        }
        assert Assert.check(InsertModifier.isValid(modifiers));
        return modifiers;
    }

    public ModifierKeys getModifier(InsertModifier modifier)
    {
        return assignments[modifier.getIndex()];
    }

    @Override
    public String toString()
    {
        final StringBuilder result = new StringBuilder();
        for (InsertModifier modifier : InsertModifier.ALL) {
            final ModifierKeys slot = assignments[modifier.getIndex()];
            if (slot == null)
                continue;

            if (result.length() > 0) {
                result.append(' ');
            }

            result
                    .append(slot.toString())
                    .append(": ")
                    .append(modifier.getName());
        }
        return result.toString();
    }

    /**
     * Indexed by modifier index with room for 32; null means no keys for that modifier. It is
     * initialized before the constructor body runs despite its position.
     */
    private final ModifierKeys[] assignments =
            new ModifierKeys[32];
}
