package com.drarovan.flt.app;

import unnamed.Severity;

/** Shows the user a crash: its cause and stack trace, and lets the user submit a report of it. */
public interface CrashDisplay {
    /** Called when the display was closed. */
    void onClose();

    Severity getSeverity();

    String getStackTraceText();

    /** Lets the user submit a report again. */
    void enableSubmit();

    /** Whether what crashed has stopped. */
    boolean isFatal();

    Throwable getCrashCause();
}
