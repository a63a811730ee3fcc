package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs work on files so that only one piece of work per file runs at once, and at most a given number overall.
 */
public class FileTaskQueue {
    private final Semaphore slots;
    private final Map locks = new HashMap();

    public FileTaskQueue(int maxConcurrent) {
        slots = new Semaphore(maxConcurrent, true);
    }

    /** Runs the work when no other work on the same file runs, and returns its result. */
    public Object runExclusive(File file, Callable work) throws Exception {
        final ReentrantLock lock;
        synchronized (locks) {
            Object[] entry = (Object[]) locks.get(file);
            if (entry == null) {
                entry = new Object[]{new ReentrantLock(), new int[1]};
                locks.put(file, entry);
            }
            ((int[]) entry[1])[0]++;
            lock = (ReentrantLock) entry[0];
        }
        try {
            lock.lock();
            try {
                slots.acquire();
                try {
                    return work.call();
                } finally {
                    slots.release();
                }
            } finally {
                lock.unlock();
            }
        } finally {
            synchronized (locks) {
                final Object[] entry = (Object[]) locks.get(file);
                if (--((int[]) entry[1])[0] == 0) locks.remove(file);
            }
        }
    }
}
