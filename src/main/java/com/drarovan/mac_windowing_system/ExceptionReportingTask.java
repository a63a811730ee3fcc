/*
 * Wraps a task so that any Throwable is logged and passed to the display's error reporter, then
 * thrown again so the caller still sees the failure.
 */
package com.drarovan.mac_windowing_system;

class ExceptionReportingTask implements Runnable {
    final Runnable task;
    final CocoaDisplay display;

    ExceptionReportingTask( CocoaDisplay aDisplay, Runnable aTask ) {
        display = aDisplay;
        task = aTask;
    }

    @Override
    public void run() {
        try {
            task.run ();
        } catch(Throwable t) {
            CocoaWindowingSystem.log.error (  t  );
            display.errorReporter.reportError ( t );
            // Rethrowing keeps the same exception after reporting; because task.run declares no
            // checked exceptions, the Throwable can be rethrown here.
            throw t;
        }
    }
}
