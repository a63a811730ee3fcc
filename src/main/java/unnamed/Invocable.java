package unnamed;

/** Something that can be called with arguments, as bound to a {@link Context}. */
public interface Invocable {
    /** This invocable bound to the context (or itself where it needs none). */
    Invocable withContext(Context context);

    Object call(Object[] args);
}
