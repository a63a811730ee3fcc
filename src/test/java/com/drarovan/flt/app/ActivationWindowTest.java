package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;

import com.drarovan.windowing_system.MainWindow;
import unnamed.ActivationPanel;
import unnamed.AnimatedContainer;
import unnamed.StackContainer;
import unnamed.WelcomePage;
import unnamed.Widget;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J34 and J26: started without a licence, the main window shows the activation panel on its welcome page, and a
 * click on its Quit button quits the program (needs a screen).
 */
class ActivationWindowTest {
    @TempDir
    File home;

    @Test
    void withoutLicenceTheWindowShowsTheActivationPanelAndQuitQuits() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "no screen");
        final Application application = Application.start(home);
        MainWindow window = null;
        for (int i = 0; i < 100 && (window == null || window.getContent() == null); i++) {
            Thread.sleep(100);
            window = MainWindow.getOpen();
        }
        assertNotNull(window);
        assertTrue(window.getContent() instanceof ActivationPanel, "the window shows the activation panel");
        final ActivationPanel panel = (ActivationPanel) window.getContent();
        final StackContainer pages = (StackContainer) ((AnimatedContainer) panel.getContent()).getContent();
        assertTrue(pages.getCurrent() instanceof WelcomePage, "on its welcome page");
        Frame frame = null;
        for (final Frame each : Frame.getFrames()) {
            if ("Drarovan Studio".equals(each.getTitle()) && each.isShowing()) {
                frame = each;
            }
        }
        assertNotNull(frame);
        Thread.sleep(1000);

        long x = 5;
        long y = 5;
        for (Widget w = ((WelcomePage) pages.getCurrent()).getButton("quit"); w != null; w = w.getParent()) {
            x += w.getX();
            y += w.getY();
        }
        final Point corner = frame.getLocationOnScreen();
        final Robot robot = new Robot();
        robot.mouseMove(corner.x + frame.getInsets().left + (int) x, corner.y + frame.getInsets().top + (int) y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        application.awaitQuit();
        assertTrue(panel.isClosed());
        assertNull(MainWindow.getOpen());
    }
}
