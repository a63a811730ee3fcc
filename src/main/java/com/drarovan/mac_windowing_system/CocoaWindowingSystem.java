/*
 * Process-wide singleton that builds Cocoa displays. Its static initializer loads the native
 * library before creating the instance, so the library is in place as soon as the class is first
 * used. createDisplay passes only the name and the display context to the new CocoaDisplay.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DisplayContext;
import com.drarovan.windowing_system.DisplaySettings;
import com.drarovan.windowing_system.WindowingSystem;

import unnamed.Log;
import unnamed.PlatformDetector;

public class CocoaWindowingSystem extends WindowingSystem {

    /**
     * Shared logger, also used by ExceptionReportingTask.
     */
    static Log log = Log.forName ( "cocoa-windowing-system" );

    // load native library
    public static void loadLibrary() {
        PlatformDetector.loadLibrary("cocoa-windowing-system");
    }

    private static final CocoaWindowingSystem INSTANCE;

    static {
        loadLibrary();
        // Runs after loadLibrary, so the constructor and any later native call find the library
        // loaded.
        INSTANCE = new CocoaWindowingSystem();
    }

    public static CocoaWindowingSystem getInstance() {
        return INSTANCE;
    }

    private CocoaWindowingSystem() {
    }

    @Override
    public Display createDisplay (
            String name, String screen, String role, DisplaySettings layout, DisplayContext tree ) {
        return new CocoaDisplay(name, tree, this);
    }

}
