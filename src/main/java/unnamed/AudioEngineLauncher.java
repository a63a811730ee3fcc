/*
 * Supplies the engine launcher base class with what it needs to start the audio engine: the binary
 * for the running machine, working folder, log file, instance id and extra arguments.
 */
package unnamed;

import java.io.File;

import org.apache.commons.exec.CommandLine;

/**
 * Launches the audio engine that {@link PathResolverBase#resolveEngineBinary} finds for this machine, as
 * {@code <binary> <instanceId> [args]}, with its log file and working folder.
 */
public class AudioEngineLauncher extends EngineProcessLauncher {
    private final PathResolverBase paths;
    private final File workingDir;
    private final File logFile;
    private final int instanceId;
    private final String[] arguments;

    public AudioEngineLauncher(final PathResolverBase paths, final File workingDir, final File logFile,
            final int instanceId, final String... arguments) {
        this.paths = paths;
        this.workingDir = workingDir;
        this.logFile = logFile;
        this.instanceId = instanceId;
        this.arguments = arguments;
    }

    @Override
    public EngineExecutable getExecutable() {
        // Resolved again on each call, from the current architecture, that architecture's default
        // variant and the current build type.
        final Architecture bits = Architecture.current();
        return new EngineExecutable(this.paths.resolveEngineBinary(bits, bits.defaultVariant(), BuildType.current()));
    }

    @Override
    public File getWorkingDir() {
        return this.workingDir;
    }

    @Override
    public File getLogFile() {
        return this.logFile;
    }

    @Override
    public int getInstanceId() {
        return this.instanceId;
    }

    @Override
    protected void configure(final CommandLine cmdLine) {
        // The extra arguments are added as given; false turns off commons-exec's quote handling,
        // so none is quoted or unquoted.
        cmdLine.addArguments(this.arguments, false);
    }
}
