package unnamed;

import java.io.File;

import com.drarovan.flt.app.AppContext;

/** The folders of the running program. */
public final class AppPaths {
    private static final AppPaths INSTANCE = new AppPaths();

    private AppPaths() {
    }

    public static AppPaths get() {
        return INSTANCE;
    }

    /** The folder of the user's data: the program's home folder. */
    public File getUserDataDirectory() {
        return AppContext.getInstance().getDocumentsDirectory();
    }
}
