/*
 * Shares one load per argument among many callers: each loadAsync adds a claim to the argument's
 * entry, and each unload of a handle takes one away. The entries map serves as the single lock for
 * the map and for every entry's fields. A load runs on the loader's own thread, and the waiting
 * callbacks are handed the result afterwards. The loaded object is released once the load has
 * finished and no claims are left.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads objects (wavetables, ...) on a background thread and shares them between the views that ask for the same
 * argument. Each {@link #loadAsync} call gets a {@link LoadHandle}; when the last handle of an object is unloaded, the
 * object is released. Results are handed to the callbacks on the application's event thread when it runs.
 */
public abstract class BackgroundLoader {

    private final FocusContext context;
    /**
     * Maps each argument to its Entry. Every read or write of the map or of an entry's fields
     * happens while synchronized on this map.
     */
    private final Map entries = new HashMap();
    private final ExecutorService executor;

    protected BackgroundLoader(FocusContext context) {
        this.context = context;
        // With a single thread, loads run one at a time in the order they were asked for. The
        // daemon flag stops the loader from keeping the JVM alive.
        executor = Executors.newSingleThreadExecutor(runnable -> {
            final Thread thread = new Thread(runnable, getTitle());
            thread.setDaemon(true);
            return thread;
        });
    }

    protected abstract String getTitle();

    protected abstract Object load(Object arg) throws Exception;

    protected abstract void release(Object obj);

    protected abstract String toDisplayName(Object arg);

    public FocusContext getContext() {
        return context;
    }

    /**
     * Loads the object for an argument, or shares the one loaded already, and hands it to the callback.
     */
    public LoadHandle loadAsync(final Object arg, final ResultCallback callback) {
        final Entry entry;
        synchronized (entries) {
            Entry existing = (Entry) entries.get(arg);
            if (existing == null) {
                existing = new Entry(arg);
                entries.put(arg, existing);
                final Entry created = existing;
                executor.execute(() -> created.run());
            }
            entry = existing;
            // The claim is counted even when the result is ready, so that a later unload can
            // balance it.
            entry.claims++;
            if (!entry.done) {
                entry.callbacks.add(callback);
            }
        }
        // A finished entry is not put in the callback list, so it is delivered here, outside the
        // lock.
        if (entry.done) {
            deliver(entry, callback);
        }
        return new LoadHandle() {
            private boolean unloaded;

            @Override
            public void unload() {
                // The flag makes unload work only once per handle, so calling it twice cannot take
                // a second claim from the entry.
                if (!unloaded) {
                    unloaded = true;
                    entry.unclaim(callback);
                }
            }
        };
    }

    private void deliver(final Entry entry, final ResultCallback callback) {
        final Runnable delivery = () -> {
            // An error always reaches the callback. A result that has already been released is
            // dropped silently rather than handed over.
            if (entry.error != null) {
                callback.onError(entry.error);
            } else if (!entry.released) {
                callback.onResult(entry.result);
            }
        };
        final AppContext app = AppContext.getInstance();
        // When there is no running application, the callback runs on the calling thread, which may
        // be the loader thread.
        if (app != null && app.isRunning()) {
            app.asyncExec(delivery);
        } else {
            delivery.run();
        }
    }

    private final class Entry {
        final Object arg;
        final List callbacks = new ArrayList();
        int claims;
        boolean done;
        boolean released;
        Object result;
        Exception error;

        Entry(Object arg) {
            this.arg = arg;
        }

        void run() {
            Object loaded = null;
            Exception failure = null;
            try {
                loaded = load(arg);
            } catch (Exception e) {
                // The failure is wrapped with the argument's display name, and the original
                // exception is kept as the cause.
                failure = new Exception("Could not load " + toDisplayName(arg), e);
            }
            final List waiting;
            synchronized (entries) {
                result = loaded;
                error = failure;
                done = true;
                // The waiting callbacks are copied and cleared under the lock, then called after
                // it is left, so callbacks never run while the map is locked.
                waiting = new ArrayList(callbacks);
                callbacks.clear();
                // If every handle was unloaded before the load finished, the result is released at
                // once.
                if (claims == 0) {
                    releaseLocked();
                }
            }
            for (Iterator iter = waiting.iterator(); iter.hasNext(); ) {
                deliver(this, (ResultCallback) iter.next());
            }
        }

        void unclaim(ResultCallback callback) {
            synchronized (entries) {
                callbacks.remove(callback);
                claims--;
                // While the load is still running, a count of zero is left for run() to handle
                // when it finishes.
                if (claims == 0 && done) {
                    releaseLocked();
                }
            }
        }

        private void releaseLocked() {
            // Removing the entry means the next loadAsync for this argument starts a new load. The
            // released flag makes sure release is called at most once, and never for a null
            // result.
            entries.remove(arg);
            if (result != null && !released) {
                released = true;
                release(result);
            }
        }
    }
}
