/*
 * Starts the engine launcher for instance 3 with one extra argument and polls until engine-3.pid
 * exists and the log shows the instance. It then stops the engine and checks the log. Both waits
 * poll every 50 ms for up to 100 rounds, about five seconds.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The engine process (the stand-in in stubs/engine) runs as {@code <binary> <instanceId> [args]} and stops. */
class EngineProcessLauncherTest {
    @TempDir
    Path dir;

    @Test
    void startsAndStopsTheEngine() throws Exception {
        final File log = dir.resolve("logs/engine.log").toFile();
        final AudioEngineLauncher launcher = new AudioEngineLauncher(new BuildPathResolver(new File("stubs/engine")),
                dir.toFile(), log, 3, "--test");
        launcher.start();
        assertTrue(launcher.isRunning());
        // Named after instance 3, the id given to the launcher, and expected in dir.
        final File heartbeat = dir.resolve("engine-3.pid").toFile();
        // the engine's output reaches the log through a pump thread
        for (int i = 0; i < 100 && !(heartbeat.exists()
                && new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("instance 3")); ++i) {
            Thread.sleep(50);
        }
        assertTrue(heartbeat.exists());
        launcher.stop();
        // Gives the process up to about five seconds to end after stop.
        for (int i = 0; i < 100 && launcher.isRunning(); ++i) {
            Thread.sleep(50);
        }
        assertFalse(launcher.isRunning());
        final String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("Starting audio engine."));
        // The whole log is passed as the message, so a failure shows what the engine wrote.
        assertTrue(text.contains("instance 3"), text);
        assertTrue(text.contains("arguments: --test"), text);
    }
}
