/*
 * Runnable that detaches a replaced clipboard content from its handle and then disposes it.
 */
package unnamed;

/**
 * Task that releases a replaced clipboard content.
 */
class ContentReleaseTask implements Runnable {
    final ClipboardContent content;
    final ClipboardHandle handle;

    ContentReleaseTask(final ClipboardHandle handle,
            final ClipboardContent content) {
        this.handle = handle;
        this.content = content;
    }

    @Override
    public void run() {
        content.setHandle(null);
        // The check keeps content that is already disposed from being disposed twice.
        if (!content.isDisposed()) {
            content.dispose();
        }
    }
}
