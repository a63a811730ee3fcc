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

        final Point quit = MainWindowTest.onScreen(frame, ((WelcomePage) pages.getCurrent()).getButton("quit"));
        MainWindowTest.click(new Robot(), quit.x, quit.y, InputEvent.BUTTON1_DOWN_MASK);
        application.awaitQuit();
        assertTrue(panel.isClosed());
        assertNull(MainWindow.getOpen());
    }
}
