/*
 * Starts the application with an extension jar whose service entry names a provider class, then
 * polls for the open main window and its titled frame. A Robot checks a background pixel, and a
 * queued handler must see a press from a real click. A helper then walks the crash window, the
 * context menus, the key editor dialog and the audio export dialog, finding popups by filtering
 * the showing windows. Last, a content panel that counts its renders, a widened frame and a
 * closing event check repainting and quitting.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import com.drarovan.graphics.GraphicsContext;
import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.windowing_system.MainWindow;
import unnamed.ActivationPanel;
import unnamed.AnimatedContainer;
import unnamed.DialogBuilder;
import unnamed.DriverPanel;
import unnamed.MouseButtonPressedEvent;
import unnamed.Panel;
import unnamed.ProcessingTask;
import unnamed.SimpleTextField;
import unnamed.StackContainer;
import unnamed.WelcomePage;
import unnamed.Widget;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start opens the main window on the windowing system and paints it, a click reaches the program's event
 * handling, its menus, dialogs and panels open in windows of their own, a panel of its content that asks for a paint
 * and a resize repaint it, and closing it quits (needs a screen).
 */
class MainWindowTest {
    @TempDir
    File home;

    @Test
    void startOpensAPaintedWindowAndClosingItQuits() throws Exception {
        // Robot and on-screen windows need a display, so a headless run skips the test instead of
        // failing it.
        assumeFalse(GraphicsEnvironment.isHeadless(), "no screen");
        new File(home, "Extensions").mkdirs();
        // The jar holds only a service file for ControllerExtensionDefinition that lists one
        // class; the helper later closes the frame titled "Init Crasher".
        try (JarOutputStream jar =
                new JarOutputStream(new FileOutputStream(new File(home, "Extensions/init.jar")))) {
            jar.putNextEntry(new ZipEntry("META-INF/services/" + ControllerExtensionDefinition.class.getName()));
            jar.write("unnamed.CrashPanelTest$FailingInitDefinition".getBytes(StandardCharsets.UTF_8));
        }
        final Application application = Application.start(home);
        MainWindow window = null;
        // Polls up to 100 times, 100 ms apart (about ten seconds), because the window opens after
        // start returns.
        for (int i = 0; i < 100 && window == null; i++) {
            Thread.sleep(100);
            window = MainWindow.getOpen();
        }
        assertNotNull(window);
        Frame frame = null;
        // The loop does not stop at a match, so the last showing frame with this title wins.
        for (final Frame each : Frame.getFrames()) {
            if ("Drarovan Studio".equals(each.getTitle()) && each.isShowing()) {
                frame = each;
            }
        }
        assertNotNull(frame);
        // The sleep and the sync give the first paint time to reach the screen before the Robot
        // reads pixels.
        Thread.sleep(1000);
        Toolkit.getDefaultToolkit().sync();
        final Point corner = frame.getLocationOnScreen();
        final Robot robot = new Robot();
        // The point lies 300 and 60 points inside the client area, past the frame's insets.
        final int x = corner.x + frame.getInsets().left + 300;
        final int y = corner.y + frame.getInsets().top + 60;
        assertEquals(new Color(41, 41, 43), robot.getPixelColor(x, y));

        final BlockingQueue<ProcessingTask> events = new LinkedBlockingQueue<>();
        // The handler is added before the click, so the press cannot be missed.
        window.addEventHandler(events::add);
        robot.mouseMove(x, y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // Other events may arrive first, so events are taken until a press comes; a five-second
        // gap with no event ends the loop with null, and the assertion then fails.
        ProcessingTask event = events.poll(5, TimeUnit.SECONDS);
        while (event != null && !(event instanceof MouseButtonPressedEvent)) {
            event = events.poll(5, TimeUnit.SECONDS);
        }
        assertNotNull(event, "the click reaches the window's handlers");
        menusDialogsAndPanelsOpenInWindows(application, window, frame, robot);

        final Semaphore paints = new Semaphore(0);
        // render does nothing but release a permit, so the permits count paints of this panel.
        final Panel list = new Panel() {
            @Override
            public void render(final GraphicsContext graphics) {
                paints.release();
            }
        };
        window.setContent(Panel.create(list, 0, 0, 0, 0));
        // The first permit shows the new content painted; the pause and the drain drop any extra
        // paints, so the next permit can only come from refresh.
        assertTrue(paints.tryAcquire(5, TimeUnit.SECONDS));
        Thread.sleep(500);
        paints.drainPermits();
        list.refresh();
        assertTrue(paints.tryAcquire(5, TimeUnit.SECONDS), "a panel of the content that asks for a paint is painted");

        final Frame resized = frame;
        // setSize runs on the AWT event thread and widens the frame by 200; the pixel read 50
        // points inside the new right edge lies in the area just opened.
        java.awt.EventQueue.invokeAndWait(() -> resized.setSize(resized.getWidth() + 200, resized.getHeight()));
        Thread.sleep(1000);
        assertEquals(new Color(41, 41, 43), robot.getPixelColor(corner.x + frame.getWidth() - frame.getInsets().right - 50, y),
                "the area the resize opened is painted");

        // Dispatching WINDOW_CLOSING acts as the close button would; after awaitQuit no main
        // window may be open.
        java.awt.EventQueue.invokeAndWait(() -> resized.dispatchEvent(new WindowEvent(resized, WindowEvent.WINDOW_CLOSING)));
        application.awaitQuit();
        assertNull(MainWindow.getOpen());
    }

    /**
     * An extension that failed in init() has its crash panel in a window once the main window opens; a
     * right click on Continue opens the context menu and not the trial page; its entries open the key menu, the key
     * editor's dialog and the audio export dialog, each in a window of its own.
     */
    private static void menusDialogsAndPanelsOpenInWindows(final Application application, final MainWindow window,
            final Frame frame, final Robot robot) throws Exception {
        // The crash window is closed first, so later lookups of non-frame windows find only the
        // popups; no driver panel window may stay open after it.
        close(frame("Init Crasher"));
        assertTrue(DriverPanel.getOpenWindows().isEmpty());

        // The casts follow the content tree: activation panel, animated container, stack of pages,
        // with the welcome page current.
        final ActivationPanel panel = (ActivationPanel) window.getContent();
        final StackContainer pages = (StackContainer) ((AnimatedContainer) panel.getContent()).getContent();
        final Point continueButton = onScreen(frame, ((WelcomePage) pages.getCurrent()).getButton("continue"));
        // Button 3 is the right button; the menu is the first showing window that is not a Frame.
        click(robot, continueButton.x, continueButton.y, InputEvent.BUTTON3_DOWN_MASK);
        final Window menu = awaitWindow(w -> !(w instanceof Frame));
        // A click near the menu's top left picks an entry; the window it opens is found as the
        // next showing non-frame window other than the menu.
        click(robot, menu.getX() + 20, menu.getY() + 14, InputEvent.BUTTON1_DOWN_MASK);
        final Window keys = awaitWindow(w -> !(w instanceof Frame) && w != menu);
        // The page is still the welcome page, so the right click did not act as a press of
        // Continue.
        assertTrue(pages.getCurrent() instanceof WelcomePage, "the right click on Continue pressed nothing");
        click(robot, keys.getX() + 20, keys.getY() + 46, InputEvent.BUTTON1_DOWN_MASK);
        final Frame editor = frame("Edit Localization Key");
        // The clipboard is filled before the click and Ctrl+V, so the paste puts "Go on" into the
        // dialog's focused field.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("Go on"), null);
        click(robot, editor.getX() + 20, editor.getY() + 20, InputEvent.BUTTON1_DOWN_MASK);
        robot.keyPress(KeyEvent.VK_CONTROL);
        robot.keyPress(KeyEvent.VK_V);
        robot.keyRelease(KeyEvent.VK_V);
        robot.keyRelease(KeyEvent.VK_CONTROL);
        // The focus of the first open dialog is the field that got the paste; the text is polled
        // for up to five seconds because the paste lands later.
        final SimpleTextField value = (SimpleTextField) DialogBuilder.getOpenDialogs().get(0).getFocus();
        for (int i = 0; i < 100 && !value.getText().equals("Go on"); i++) {
            Thread.sleep(50);
        }
        assertEquals("Go on", value.getText(), "a paste in the dialog's window takes the clipboard's text");
        close(editor);
        assertTrue(DialogBuilder.getOpenDialogs().isEmpty(), "closing the window cancels the dialog");

        // A tenth of a second of silence: 8820 bytes as 4410 two-byte frames.
        final File kick = new File(AppContext.get().getDocumentsDirectory(), "kick.wav");
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8820]),
                new AudioFormat(44100, 16, 1, true, false), 4410), AudioFileFormat.Type.WAVE, kick);
        final CompletableFuture<Void> opened = new CompletableFuture<>();
        // open runs on the context's executor; if it throws, the future never completes and get
        // fails after ten seconds.
        AppContext.get().asyncExec(() -> {
            application.open(kick);
            opened.complete(null);
        });
        opened.get(10, TimeUnit.SECONDS);
        // With a null widget, onScreen gives the content's corner plus 5; the right click 300 and
        // 600 further in opens the menu whose entry leads to the Export Audio frame.
        final Point corner = onScreen(frame, null);
        click(robot, corner.x + 300, corner.y + 600, InputEvent.BUTTON3_DOWN_MASK);
        final Window entries = awaitWindow(w -> !(w instanceof Frame) && w != menu && w != keys);
        click(robot, entries.getX() + 20, entries.getY() + 46, InputEvent.BUTTON1_DOWN_MASK);
        close(frame("Export Audio"));
    }

    /** Waits up to five seconds for a window to show that the filter takes. */
    private static Window awaitWindow(final Predicate<Window> filter) throws InterruptedException {
        // 100 rounds 50 ms apart, about five seconds; within a round, the first showing match in
        // getWindows order is returned.
        for (int i = 0; i < 100; i++) {
            for (final Window each : Window.getWindows()) {
                if (each.isShowing() && filter.test(each)) {
                    return each;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no such window shows");
    }

    /**
     * Waits for a showing Frame with exactly this title and fails with an AssertionError after
     * about five seconds.
     */
    static Frame frame(final String title) throws InterruptedException {
        return (Frame) awaitWindow(w -> w instanceof Frame && title.equals(((Frame) w).getTitle()));
    }

    /** The point on the screen 5 points inside the top left corner of the widget in the window's content. */
    static Point onScreen(final Frame frame, final Widget widget) {
        final Point point = frame.getLocationOnScreen();
        point.translate(frame.getInsets().left + 5, frame.getInsets().top + 5);
        // Adds the x and y of the widget and of each ancestor up to the root; the int casts drop
        // fractional positions.
        for (Widget w = widget; w != null; w = w.getParent()) {
            point.translate((int) w.getX(), (int) w.getY());
        }
        return point;
    }

    static void click(final Robot robot, final int x, final int y, final int button) {
        // waitForIdle lets pending events finish, and the pause after the move lets the move be
        // handled before the press.
        robot.waitForIdle();
        robot.mouseMove(x, y);
        robot.delay(150);
        robot.mousePress(button);
        robot.mouseRelease(button);
    }

    /** Asks the window to close, as its close button does, and waits until it is gone. */
    private static void close(final Window window) throws Exception {
        // The event is dispatched on the AWT event thread; the window may close later, so
        // isShowing is polled for about five seconds.
        java.awt.EventQueue.invokeAndWait(() ->
                window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        for (int i = 0; i < 100 && window.isShowing(); i++) {
            Thread.sleep(50);
        }
        assertFalse(window.isShowing(), "the window closed");
    }
}
