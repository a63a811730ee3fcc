package unnamed;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.flt.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/** A test in an application context: the context made for a test is quit after it; extensions run on loopback MIDI ports. */
abstract class ExtensionTestBase {

    @TempDir
    Path dir;

    @AfterEach
    void quitAppContext() throws InterruptedException {
        // Runs after every test, so each test gets a fresh context.
        ControllerExtensionTest.quitAppContextIfCreated();
    }

    /** Starts the extension of the definition on the loopback MIDI ports "{ports} In" and "{ports} Out". */
    ControllerRegistry startOnLoopback(String jar, ControllerExtensionDefinition definition, String ports) throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        final ControllerRegistry registry = new ControllerRegistry(new JavaSoundMidiApi(), new LocalMidiProvider(), new MemoryGraphicsFactory());
        registry.startDriver(new ExtensionHandle(new VfsFile(new File(jar)), dir.toFile(), definition, PlatformType.LINUX),
                new String[] {ports + " In"}, new String[] {ports + " Out"});
        return registry;
    }

    /** Writes an extension jar into the folder that names the definition class (loaded from the test classes). */
    static void writeExtensionJar(File folder, String name, Class<? extends ControllerExtensionDefinition> definition)
            throws IOException {
        folder.mkdirs();
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(folder, name)))) {
            // The service file names the definition class; the jar holds no classes, so the class
            // comes from the test class path.
            jar.putNextEntry(new ZipEntry("META-INF/services/" + ControllerExtensionDefinition.class.getName()));
            jar.write(definition.getName().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Waits up to five seconds for the condition and returns whether it holds. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 checks 20 ms apart, 5 seconds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); ++i) {
            TimeUnit.MILLISECONDS.sleep(20);
        }
        // Checked once more, so a condition that came true during the last sleep counts; a timeout
        // returns false instead of throwing.
        return condition.getAsBoolean();
    }

    /** Runs the task on the program's event thread and returns its result (or throws what it threw). */
    static <T> T onEventThread(AppContext context, Callable<T> task) throws Exception {
        final CompletableFuture<T> done = new CompletableFuture<>();
        context.asyncExec(() -> {
            try {
                done.complete(task.call());
            } catch (final Exception | Error e) {
                done.completeExceptionally(e);
            }
        });
        // Throws a TimeoutException after 10 seconds if the event thread never runs the task. What
        // the task threw arrives wrapped in an ExecutionException.
        return done.get(10, TimeUnit.SECONDS);
    }

    /** An extension that does its work in init: nothing to do on exit or flush. */
    abstract static class InitExtension extends ControllerExtension {
        InitExtension(ControllerExtensionDefinition definition, ControllerHost host) {
            super(definition, host);
        }

        @Override public void exit() { }

        @Override public void flush() { }
    }
}
