package unnamed;

/** Hears of an error that ended a background task of the program. */
public interface CrashHandler {
    void handleCrash(Throwable throwable);
}
