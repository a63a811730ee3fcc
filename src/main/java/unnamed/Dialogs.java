package unnamed;

import com.drarovan.flt.app.AppContext;

/** Shows messages to the user, for a widget (a window where there is one, the program's output otherwise). */
public class Dialogs {
    public static void showMessage(Object owner, String key, Object[] args) {
        AppContext.get().showMessage(owner, key, args);
    }
}
