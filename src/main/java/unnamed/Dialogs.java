package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.windowing_system.MainWindow;

/** Shows messages to the user, for a widget (a window where there is one, the program's output otherwise). */
public class Dialogs {
    public static void showMessage(Object owner, String key, Object[] args) {
        AppContext.get().showMessage(owner, key, args);
    }

    /**
     * Shows the text in a message dialog over the main window, for the owner (the window's content where the owner is
     * no widget), whose OK closes it. Where no main window is open it does nothing.
     */
    public static void showText(Object owner, String title, String text) {
        final MainWindow main = MainWindow.getOpen();
        final Widget context = owner instanceof Widget ? (Widget) owner : main != null ? main.getContent() : null;
        if (main == null || context == null) {
            return;
        }
        final DialogBuilder dialog = DialogBuilder.create();
        dialog.setTitle(title);
        dialog.setContent(TrackNotificationWidget.create(text));
        dialog.setModal(true);
        dialog.setCancelable(false);
        dialog.setResultListener(event -> dialog.close());
        dialog.show(context, DialogPlacement.CENTERED);
    }
}
