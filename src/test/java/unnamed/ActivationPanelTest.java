/*
 * Walks the activation panel through its pages by pressing its buttons. First it sets up the app
 * context, a theme with the colors and button style, and an activation manager working in the test
 * folder. It then checks which page is current after each press. It also waits on the app's task
 * queue until the trial request has finished.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.widget.theme.Theme;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Without a licence the activation panel opens on its welcome page; Continue leads to the trial page,
 * whose trial request the licence server stand-in refuses; Quit closes the panel with 1.
 */
class ActivationPanelTest extends ExtensionTestBase {
    @Test
    void welcomeTrialRefusedAndQuit() throws Exception {
        // The app context must exist before AppContext.get() and before the panel is created.
        ControllerExtensionTest.ensureAppContext(dir);
        final AppContext context = AppContext.get();
        final StyleRegistry styles = new StyleRegistry();
        styles.defineColor("Foreground", 220, 220, 220);
        styles.defineColor("Focus", 240, 160, 40);
        styles.defineColor("Background", 40, 40, 44);
        styles.add(new ButtonStyle("Icon button") {
        });
        context.setTheme(new Theme(styles));
        context.setActivationManager(LicenseCheck.createManager(dir.toFile(), AppThread.getTaskHost()));

        final ActivationPanel panel = ActivationPanel.create();
        assertSame(panel.backPanel, panel.rootLayout.getCurrent(), "opens on the welcome page");

        panel.backPanel.getButton("continue").press();
        assertSame(panel.trialButton, panel.rootLayout.getCurrent(), "Continue shows the trial page");

        panel.trialButton.getButton("start").press();
        // Pressing start switches to busy at once; the request ends later.
        assertEquals(panel.busyState, panel.progressState.getValue());
        final long end = System.currentTimeMillis() + 5000;
        // Each pass posts a task to the app's queue and waits up to a second for it to run, so
        // work queued before it gets its turn. After 5 seconds the loop gives up, and the idle
        // assertion below then fails.
        while (panel.progressState.getValue() != panel.idleState && System.currentTimeMillis() < end) {
            final CountDownLatch events = new CountDownLatch(1);
            context.asyncExec(events::countDown);
            events.await(1, TimeUnit.SECONDS);
        }
        assertEquals(panel.idleState, panel.progressState.getValue(), "the refused request has ended");
        assertFalse(panel.activation.isActivated(), "the refusal activates nothing");
        // The refused request leaves the panel on the trial page.
        assertSame(panel.trialButton, panel.rootLayout.getCurrent());

        panel.trialButton.getButton("continue").press();
        assertSame(panel.backPanel, panel.rootLayout.getCurrent());
        panel.backPanel.getButton("quit").press();
        assertTrue(panel.isClosed());
        // Quitting closes the panel with result 1.
        assertEquals(1, panel.getResult());
    }
}
