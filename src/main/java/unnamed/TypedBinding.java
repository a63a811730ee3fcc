package unnamed;

/**
 * A named value together with its type.
 */
final class TypedBinding 
{
    /**
     * Both fields are final; emitted expressions keep one in their node field.
     */
    final String name;

    final AbstractValue type;

    TypedBinding(String name, AbstractValue type)
    {
        this.name = name;
        this.type = type;
    }

}
