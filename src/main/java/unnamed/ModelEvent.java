package unnamed;

/** Tells the listeners of a model that it changed. */
public class ModelEvent
{
    private final Object source;

    public ModelEvent(final Object source)
    {
        this.source = source;
    }

    /** The model that changed. */
    public Object getSource()
    {
        return source;
    }
}
