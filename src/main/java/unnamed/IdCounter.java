package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids that are unique while the program runs.
 */
public final class IdCounter {

    public static int next() {
        return COUNTER.incrementAndGet();
    }

    private IdCounter() {
    }

    private static final AtomicInteger COUNTER = new AtomicInteger();
}
