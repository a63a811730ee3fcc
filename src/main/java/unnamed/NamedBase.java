package unnamed;

/** A named piece of work: runs {@link #execute()} and hands what it throws to {@link #handleError(Throwable)}. */
public abstract class NamedBase implements Runnable {
    private final String name;

    protected NamedBase(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    protected abstract void execute() throws Exception;

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable t) {
            handleError(t);
        }
    }

    protected void handleError(final Throwable t) {
        throw new RuntimeException(name, t);
    }

    @Override
    public String toString() {
        return name;
    }
}
