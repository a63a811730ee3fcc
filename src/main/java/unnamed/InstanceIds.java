package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Numbers that tell instances (controls, touches, mappings) apart for the program's lifetime; 0 is no instance. */
public final class InstanceIds {
    private static final AtomicInteger LAST = new AtomicInteger();

    private InstanceIds() {
    }

    public static int next() {
        return LAST.incrementAndGet();
    }

    /** Whether the number was handed out by {@link #next()}. */
    public static boolean isValid(final int id) {
        return id > 0 && id <= LAST.get();
    }
}
