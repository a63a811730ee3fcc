/*
 * Maps Visibility ordinals to the fixed case numbers 1 to 4 so switches can branch on ints, and
 * unlisted constants keep 0.
 */
package unnamed;

/**
 * Case numbers used when switching over {@link Visibility} values.
 */
class VisibilitySwitchMap
{

    /**
     * The array is sized from the enum when the class loads, so every ordinal indexes within
     * range.
     */
    static final int[] visibilityCases = new int[Visibility.values().length];

    static
    {
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // own slot at 0.
        try
        {
            visibilityCases[Visibility.PRIVATE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            visibilityCases[Visibility.INTERNAL.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            visibilityCases[Visibility.WEAK.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            visibilityCases[Visibility.EXTERNAL.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
