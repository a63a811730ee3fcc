package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;

import com.drarovan.windowing_system.MainWindow;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J31: the start opens the main window on the windowing system, paints it, and closing it quits (needs a screen). */
class MainWindowTest {
    @TempDir
    File home;

    @Test
    void startOpensAPaintedWindowAndClosingItQuits() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "no screen");
        final Application application = Application.start(home);
        MainWindow window = null;
        for (int i = 0; i < 100 && window == null; i++) {
            Thread.sleep(100);
            window = MainWindow.getOpen();
        }
        assertNotNull(window);
        Frame frame = null;
        for (final Frame each : Frame.getFrames()) {
            if ("Drarovan Studio".equals(each.getTitle()) && each.isShowing()) {
                frame = each;
            }
        }
        assertNotNull(frame);
        Thread.sleep(1000);
        Toolkit.getDefaultToolkit().sync();
        final Point corner = frame.getLocationOnScreen();
        final Color pixel = new Robot().getPixelColor(corner.x + frame.getInsets().left + 300, corner.y + frame.getInsets().top + 60);
        assertEquals(new Color(41, 41, 43), pixel);

        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        application.awaitQuit();
        assertNull(MainWindow.getOpen());
    }
}
