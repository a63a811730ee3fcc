package unnamed;

/**
 * Empty task used to wake up a thread waiting on the task queue.
 */
class WakeupTask implements Runnable {
    final ClipboardContent content;

    WakeupTask(final ClipboardContent content) {
        this.content = content;
    }

    @Override
    public void run() {
    }
}
