package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.awt.event.InputEvent;

import com.drarovan.graphics.GraphicsContext;
import com.drarovan.windowing_system.MainWindow;
import unnamed.MouseButtonPressedEvent;
import unnamed.Panel;
import unnamed.ProcessingTask;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J31: the start opens the main window on the windowing system and paints it, a click reaches the program's event
 * handling, a panel of its content that asks for a paint and a resize repaint it, and closing it quits (needs a
 * screen).
 */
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
        final Robot robot = new Robot();
        final int x = corner.x + frame.getInsets().left + 300;
        final int y = corner.y + frame.getInsets().top + 60;
        assertEquals(new Color(41, 41, 43), robot.getPixelColor(x, y));

        final BlockingQueue<ProcessingTask> events = new LinkedBlockingQueue<>();
        window.addEventHandler(events::add);
        robot.mouseMove(x, y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        ProcessingTask event = events.poll(5, TimeUnit.SECONDS);
        while (event != null && !(event instanceof MouseButtonPressedEvent)) {
            event = events.poll(5, TimeUnit.SECONDS);
        }
        assertNotNull(event, "the click reaches the window's handlers");

        final Semaphore paints = new Semaphore(0);
        final Panel list = new Panel() {
            @Override
            public void render(final GraphicsContext graphics) {
                paints.release();
            }
        };
        window.setContent(Panel.create(list, 0, 0, 0, 0));
        assertTrue(paints.tryAcquire(5, TimeUnit.SECONDS));
        Thread.sleep(500);
        paints.drainPermits();
        list.refresh();
        assertTrue(paints.tryAcquire(5, TimeUnit.SECONDS), "a panel of the content that asks for a paint is painted");

        final Frame resized = frame;
        java.awt.EventQueue.invokeAndWait(() -> resized.setSize(resized.getWidth() + 200, resized.getHeight()));
        Thread.sleep(1000);
        assertEquals(new Color(41, 41, 43), robot.getPixelColor(corner.x + frame.getWidth() - frame.getInsets().right - 50, y),
                "the area the resize opened is painted");

        java.awt.EventQueue.invokeAndWait(() -> resized.dispatchEvent(new WindowEvent(resized, WindowEvent.WINDOW_CLOSING)));
        application.awaitQuit();
        assertNull(MainWindow.getOpen());
    }
}
