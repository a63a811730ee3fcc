/*
 * Wraps invocation in a deferred action: call returns a Runnable that runs invoke with the
 * captured arguments later, and binding a context returns the same object.
 */
package unnamed;

public abstract class DeferredCall extends NamedNode implements Invocable {

    protected DeferredCall(String name) {
        super(name);
    }

    @Override
    public final Invocable withContext(Context context) {
        return this;
    }

    public final Runnable toRunnable(Object[] args) {
        return () -> invoke(args);
    }

    protected abstract void invoke(Object[] args);

    @Override
    public Object call(Object[] args) {
        return toRunnable(args);
    }


}
