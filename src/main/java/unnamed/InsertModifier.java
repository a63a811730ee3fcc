package unnamed;

/**
 * A modifier of an insertion (drag and drop, paste): one bit of a set of modifiers, chosen by the user with modifier
 * keys.
 */
public enum InsertModifier
{
    COPY("Copy");

    public static final InsertModifier[] ALL = values();

    private final String name;

    InsertModifier(String name)
    {
        this.name = name;
    }

    public int getIndex()
    {
        return ordinal();
    }

    public String getName()
    {
        return name;
    }

    public int getMask()
    {
        return 1 << ordinal();
    }

    public boolean isSetIn(int modifiers)
    {
        return (modifiers & getMask()) != 0;
    }

    /** The modifiers with this one set or cleared. */
    public int applyTo(int modifiers, boolean set)
    {
        return set ? modifiers | getMask() : modifiers & ~getMask();
    }

    /** Whether the bits name only known modifiers. */
    public static boolean isValid(int modifiers)
    {
        return (modifiers & ~((1 << ALL.length) - 1)) == 0;
    }

    /** The modifiers set in the bits, in order. */
    public static java.util.List<InsertModifier> forMask(int modifiers)
    {
        final java.util.List<InsertModifier> result = new java.util.ArrayList<>();
        for (InsertModifier modifier : ALL) {
            if (modifier.isSetIn(modifiers)) {
                result.add(modifier);
            }
        }
        return result;
    }

    /**
     * The possible modifiers whose switching matters where the data would be inserted: switched from the requested
     * modifiers, the insertion point still creates an interaction, and one other than the requested modifiers give.
     */
    public static int computeRelevant(int possibleModifiers, int modifiers, InsertionPoint insertionPoint,
            DataSource source, Interaction interaction)
    {
        if (insertionPoint == null) {
            return 0;
        }
        final InsertionPoint target = insertionPoint.redirect(source);
        int relevant = 0;
        for (InsertModifier modifier : forMask(possibleModifiers)) {
            final Interaction switched = target.createInteraction(source,
                    modifier.applyTo(modifiers, !modifier.isSetIn(modifiers)));
            if (switched != null && (interaction == null || switched.getModifiers() != interaction.getModifiers())) {
                relevant |= modifier.getMask();
            }
        }
        return relevant;
    }

    public static String describe(int modifiers)
    {
        final StringBuilder result = new StringBuilder();
        for (InsertModifier modifier : forMask(modifiers)) {
            if (result.length() > 0) {
                result.append('|');
            }
            result.append(modifier.getName());
        }
        return result.length() == 0 ? "none" : result.toString();
    }
}
