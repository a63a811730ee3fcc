package unnamed;

import java.util.Timer;

import com.drarovan.flt.app.AppContext;

/**
 * The program's event thread, under the name the library code uses: it runs on {@link AppContext}'s event thread and
 * timer, and its task host reports the background tasks as they start and finish, where there is no window to show
 * them.
 */
public final class AppThread {
    private static final Log LOG = Log.forName("tasks");
    private static final TaskHost TASK_HOST = new TaskHost() {
        @Override
        public void taskStarted(final BackgroundTask task) {
            LOG.info("Started " + task.getName());
        }

        @Override
        public void taskFinished(final BackgroundTask task) {
            LOG.info("Finished " + task.getName());
        }
    };

    private AppThread() {
    }

    public static boolean isCurrent() {
        return AppContext.getInstance().isEventDispatchThread();
    }

    public static void invokeLater(final Runnable task) {
        AppContext.getInstance().asyncExec(task);
    }

    public static Timer getTimer() {
        return AppContext.getInstance().getTimer();
    }

    public static TaskHost getTaskHost() {
        return TASK_HOST;
    }
}
