/*
 * Drives the started program with a real mouse robot: it polls until the main window has content,
 * finds the showing frame by its title, converts widget positions to screen points with
 * MainWindowTest helpers, clicks, and waits in bounded polling loops for each page or dialog
 * change before checking state.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
import unnamed.DialogBuilder;
import unnamed.GridLayout;
import unnamed.StackContainer;
import unnamed.TrackNotificationWidget;
import unnamed.TrialPage;
import unnamed.WelcomePage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Started without a licence, the main window shows the activation panel on its welcome page; Start Trial
 * on the trial page shows the refusal's text in a dialog whose OK closes it, and a click on Quit quits the program
 * (needs a screen).
 */
class ActivationWindowTest {
    /**
     * A fresh empty home directory means no licence is present at start.
     */
    @TempDir
    File home;

    @Test
    void withoutLicenceTheWindowShowsTheActivationPanelAndQuitQuits() throws Exception {
        // The test is skipped rather than failed where there is no screen.
        assumeFalse(GraphicsEnvironment.isHeadless(), "no screen");
        final Application application = Application.start(home);
        MainWindow window = null;
        // Polls up to 100 times at 100 ms, about ten seconds, for a window with content.
        for (int i = 0; i < 100 && (window == null || window.getContent() == null); i++) {
            Thread.sleep(100);
            window = MainWindow.getOpen();
        }
        assertNotNull(window);
        assertTrue(window.getContent() instanceof ActivationPanel, "the window shows the activation panel");
        final ActivationPanel panel = (ActivationPanel) window.getContent();
        // The page stack is reached through the panel's animated container.
        final StackContainer pages = (StackContainer) ((AnimatedContainer) panel.getContent()).getContent();
        assertTrue(pages.getCurrent() instanceof WelcomePage, "on its welcome page");
        Frame frame = null;
        // If several showing frames have the title, the last one found is used.
        for (final Frame each : Frame.getFrames()) {
            if ("Drarovan Studio".equals(each.getTitle()) && each.isShowing()) {
                frame = each;
            }
        }
        assertNotNull(frame);
        Thread.sleep(1000);

        final Robot robot = new Robot();
        // The widget's position inside the frame becomes a screen point the robot can click.
        final Point next = MainWindowTest.onScreen(frame, ((WelcomePage) pages.getCurrent()).getButton("continue"));
        MainWindowTest.click(robot, next.x, next.y, InputEvent.BUTTON1_DOWN_MASK);
        // Waits at most 100 × 50 ms for the click to switch to the trial page; the cast below
        // fails if it never did.
        for (int i = 0; i < 100 && !(pages.getCurrent() instanceof TrialPage); i++) {
            Thread.sleep(50);
        }
        final TrialPage trial = (TrialPage) pages.getCurrent();
        Thread.sleep(500);
        final Point start = MainWindowTest.onScreen(frame, trial.getButton("start"));
        MainWindowTest.click(robot, start.x, start.y, InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 0; i < 100 && DialogBuilder.getOpenDialogs().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The first open dialog is taken as the one the refusal opened.
        final DialogBuilder dialog = DialogBuilder.getOpenDialogs().get(0);
        assertEquals("An unknown error stopped the activation of Example DAW. Please try again later.",
                ((TrackNotificationWidget) dialog.getContent()).getText());
        final Frame error = MainWindowTest.frame("Error");
        Thread.sleep(500);
        // The OK button is cell (0, 0) of the grid held in cell (0, 1) of the dialog's parent
        // grid, and is clicked within the separate frame titled "Error".
        final Point ok = MainWindowTest.onScreen(error, ((GridLayout) ((GridLayout) dialog.getParent()).getWidget(0, 1))
                .getWidget(0, 0));
        MainWindowTest.click(robot, ok.x, ok.y, InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 0; i < 100 && error.isShowing(); i++) {
            Thread.sleep(50);
        }
        assertFalse(error.isShowing(), "OK closes the message");
        assertFalse(dialog.isShowing());
        // A refused trial leaves the program not activated.
        assertFalse(AppContext.get().getActivationManager().isActivated(), "the program stays not activated");

        // The trial page's continue button leads back to the welcome page, where Quit is.
        final Point back = MainWindowTest.onScreen(frame, trial.getButton("continue"));
        MainWindowTest.click(robot, back.x, back.y, InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 0; i < 100 && !(pages.getCurrent() instanceof WelcomePage); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        final Point quit = MainWindowTest.onScreen(frame, ((WelcomePage) pages.getCurrent()).getButton("quit"));
        MainWindowTest.click(robot, quit.x, quit.y, InputEvent.BUTTON1_DOWN_MASK);
        // Blocks until the quit has finished, after which the panel is closed and no main window
        // is open.
        application.awaitQuit();
        assertTrue(panel.isClosed());
        assertNull(MainWindow.getOpen());
    }
}
