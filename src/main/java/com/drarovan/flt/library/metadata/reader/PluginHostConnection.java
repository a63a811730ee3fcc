/*
 * Runs metadata-reading commands in a separate plugin host process per architecture over a socket,
 * and caches one connection per thread and architecture. openConnection starts the host with the
 * server's port, session secret and a request id. It then waits for the server to hand back the
 * matching connection and stores it in the calling thread's slots. Each read method wraps its
 * request/response exchange in runCommand, which arms a 20-second watchdog that is re-armed after
 * every response byte. A stalled host is either reported to a listener, which can abort it, or
 * failed by closing the socket from the timer thread.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.BinaryReader;
import com.drarovan.base.io.BinaryWriter;
import com.drarovan.base.io.InputReader;
import com.drarovan.base.io.TeeInputStream;
import com.drarovan.base.io.TextRingBuffer;
import com.drarovan.flt.library.metadata.master.PluginDeviceInfo;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;
import com.drarovan.flt.library.metadata.master.PresetDatabase;
import com.drarovan.flt.library.metadata.master.PresetEntry;
import com.drarovan.flt.library.metadata.master.PresetFileMetadata;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ArchitectureSupport;
import unnamed.CommandLineFormatter;
import unnamed.Architecture;
import unnamed.DeveloperMode;
import unnamed.DeviceType;
import unnamed.Diagnostics;
import unnamed.ExceptionFormatter;
import unnamed.ManagedService;
import unnamed.PlatformDetector;

class PluginHostConnection implements ManagedService {
    /**
     * Set to null by disconnect, so a null socket marks a closed connection for isConnectionOpen.
     */
    private Socket socket;
    private final BinaryReader input;
    private final BinaryWriter output;
    /**
     * Read as the very first int on the socket, so construction blocks until the host sends it.
     */
    private final int protocolVersion;
    /**
     * process, command, architecture, registry and ownerThread stay null until openConnection
     * fills them in after the connection object arrives through the server's future.
     */
    private Process process;
    private String command;
    private Architecture architecture;
    private MachineCodeSlots registry;
    private Thread ownerThread;
    /**
     * currentCommand, currentListener and currentFile describe the running command; they are
     * written under the lock on this so the watchdog timer thread sees them consistently.
     */
    private PluginHostCommand currentCommand;
    /**
     * Shared across all threads so each launched host gets a distinct id to match its incoming
     * connection against.
     */
    private static final AtomicInteger nextRequestId = new AtomicInteger(1);
    private HostStallListener currentListener;
    /**
     * pendingListener and pendingFile are set only while a stall has been reported and not yet
     * followed by hostResumed.
     */
    private HostStallListener pendingListener;
    private File pendingFile;
    private File currentFile;
    private Timer watchdogTimer;
    private TimerTask watchdogTask;
    /**
     * Set by failCommand so that runCommand can report a watchdog-forced disconnect as a timeout
     * rather than a plain communications error.
     */
    private boolean timedOut;
    /**
     * Both buffers collect the host's console output and are cleared per command, so error
     * messages show only output from the failing command.
     */
    private TextRingBuffer stdoutBuffer;
    private TextRingBuffer stderrBuffer;

    /**
     * Returns this thread's open connection for the architecture, or launches a new host process
     * and waits for it to connect back. A stale connection in the slot is disconnected first,
     * which clears the slot because the caller is its owner thread.
     */
    static PluginHostConnection openConnection(Architecture architecture) throws PluginHostException {
        if (!ArchitectureSupport.isSupported(architecture)) {
            throw new ArchitectureUnavailableException(architecture);
        } else {
            // Each thread has its own slots through the ThreadLocal, so connections are never
            // shared between threads.
            MachineCodeSlots machineCodeSlots = (MachineCodeSlots)threadConnections.get();
            PluginHostConnection current = machineCodeSlots.get(architecture);
            if (current != null) {
                assert Diagnostics.check(current.architecture == architecture);

                assert Diagnostics.check(current.registry == machineCodeSlots);

                assert Diagnostics.check(current.ownerThread == Thread.currentThread());

                if (current.isConnectionOpen()) {
                    return current;
                }

                current.disconnect("Current connection is no longer open");
            }

            assert Diagnostics.check(machineCodeSlots.get(architecture) == null);

            // The id travels on the host's command line so the server can complete the future
            // registered for it when the host connects.
            int requestId = nextRequestId.getAndIncrement();
            CompletableFuture<PluginHostConnection> futureObject = new CompletableFuture();
            PluginHostServer tables = PluginHostServer.getInstance();
            tables.expectConnection(requestId, futureObject);
            PluginHostCommandBuilder processFactory = PluginHosts.forArch(architecture);

            try {
                int port = tables.getPort();
                int secret = tables.getSession().getSecret();
                ProcessBuilder processBuilder = processFactory.createProcess(port, secret, requestId);
                String commandString = CommandLineFormatter.format(processBuilder.command());

                Process process;
                // When set, the variable is removed from the child's environment; its value
                // becomes the dynamic loader path only on Linux, and on other platforms it is just
                // dropped.
                String loaderPath = System.getenv("DRAROVAN_PLUGIN_HOST_LIBRARY_PATH");
                if (loaderPath != null) {
                    Map<String, String> environment = processBuilder.environment();
                    environment.remove("DRAROVAN_PLUGIN_HOST_LIBRARY_PATH");
                    if (PlatformDetector.isLinux()) {
                        environment.put("LD_LIBRARY_PATH", loaderPath);
                    }
                }

                processBuilder.redirectInput(ProcessBuilder.Redirect.INHERIT);

                try {
                    process = processBuilder.start();
                } catch (IOException e) {
                    throw new PluginHostException("Could not start plugin host process with command " + commandString, e);
                }

                // Output is both echoed to this process's console and pumped into a ring buffer on
                // its own thread, which also keeps the child from blocking on full pipes.
                TeeInputStream stdoutInputStream = new TeeInputStream(process.getInputStream(), System.out);
                InputStreamReader stdout = new InputStreamReader(stdoutInputStream);
                TextRingBuffer stdoutBuffer = new TextRingBuffer(50, 2048);
                ReaderPumpThread stdoutPump = new ReaderPumpThread("plugin-host-stdout-reader", stdout, stdoutBuffer);
                stdoutPump.start();

                TeeInputStream stderrInputStream = new TeeInputStream(process.getErrorStream(), System.err);
                InputStreamReader stderr = new InputStreamReader(stderrInputStream);
                TextRingBuffer stderrBuffer = new TextRingBuffer(50, 2048);
                ReaderPumpThread stderrPump = new ReaderPumpThread("plugin-host-stderr-reader",
                        stderr, stderrBuffer);
                stderrPump.start();

                PluginHostConnection connection = null;

                try {
                    // Only use a timeout if we don't have debugging
                    boolean useTimeout = !"true" .equals(System.getenv("DRAROVAN_PLUGIN_HOST_DEBUG"));
                    if (!useTimeout) {
                        connection = futureObject.get();
                    } else {
                        connection = futureObject.get(5L, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    Exception cause = e;
                    if (process.isAlive()) {
                        process.destroyForcibly();
                    }

                    throw new PluginHostException(
                            "Error establishing metadata connection for command " + commandString + formatProcessOutput(
                                    stdoutBuffer, stderrBuffer, process), cause);
                }

                // A host can connect and then die; checking here avoids handing out a connection
                // whose process has already exited, and waitFor returns at once for a dead
                // process.
                if (!process.isAlive()) {
                    int exitCode;
                    try {
                        exitCode = process.waitFor();
                    } catch (InterruptedException e) {
                        throw new PluginHostException(
                                "Plugin host is no longer alive and cannot determine the exit code" + formatProcessOutput(
                                        stdoutBuffer, stderrBuffer, process), e);
                    }

                    throw new PluginHostException(
                            "Plugin host is no longer alive and exited with code " + exitCode + formatProcessOutput(
                                    stdoutBuffer, stderrBuffer, process));
                }

                assert Diagnostics.check(process.isAlive());

                // These fields are set only now because the connection object is built from the
                // socket alone, before the process and command are known.
                connection.process = process;
                connection.architecture = architecture;
                connection.registry = machineCodeSlots;
                connection.ownerThread = Thread.currentThread();
                connection.command = commandString;
                connection.stdoutBuffer = stdoutBuffer;
                connection.stderrBuffer = stderrBuffer;
                machineCodeSlots.set(architecture, connection);

                assert Diagnostics.check(connection.isConnectionOpen());

                return connection;
            } finally {
                // Runs on success and on every failure, so a late connection for this request id
                // is not delivered to a future nobody waits on.
                tables.cancelExpectedConnection(requestId);
            }
        }
    }

    /**
     * Takes and clears both buffers while holding each buffer's lock, then builds a suffix for
     * error messages. Returns an empty string when the process is alive and nothing was captured.
     * For an exited process with empty output it returns "\nexit code:" followed by the exit
     * value.
     */
    private static String formatProcessOutput(TextRingBuffer stdoutBuffer, TextRingBuffer stderrBuffer, Process process) {
        assert Diagnostics.check(stdoutBuffer != null);

        assert Diagnostics.check(stderrBuffer != null);

        assert Diagnostics.check(process != null);

        // Sampled once so exitValue is called only for a process already seen as exited; on a live
        // process exitValue would throw IllegalThreadStateException.
        boolean processHadExited = !process.isAlive();

        String stdout;
        synchronized (stdoutBuffer) {
            stdout = stdoutBuffer.toString();
            stdoutBuffer.clear();
        }

        String stderr;
        synchronized (stderrBuffer) {
            stderr = stderrBuffer.toString();
            stderrBuffer.clear();
        }

        if (!processHadExited && stdout.isEmpty() && stderr.isEmpty()) {
            return "";
        } else {
            StringBuilder message = new StringBuilder();
            if (processHadExited) {
                message.append("\nexit code:");
                message.append(process.exitValue());
            }
            if (!stdout.isEmpty()) {
                message.append("\nstdout:\n");
                message.append(stdout);
                message.append('\n');
            }
            if (!stderr.isEmpty()) {
                message.append("\nstderr:\n");
                message.append(stderr);
                message.append('\n');
            }

            return message.toString();
        }
    }

    private String currentProcessOutput() {
        return formatProcessOutput(this.stdoutBuffer, this.stderrBuffer, this.process);
    }

    /**
     * Asks the host to quit and then tears the connection down. Both act on the calling thread's
     * slots only, so connections owned by other threads are untouched.
     */
    static void closeConnection(Architecture targetMachineCode) {
        MachineCodeSlots machineCodeSlots = (MachineCodeSlots)threadConnections.get();
        PluginHostConnection current = machineCodeSlots.get(targetMachineCode);
        if (current != null) {
            current.sendQuit();
            current.disconnect("Connection was requested to be closed");
        }

        assert Diagnostics.check(machineCodeSlots.get(targetMachineCode) == null);
    }

    static void closeAllConnections() {
        closeConnection(Architecture.X86);
        closeConnection(Architecture.X64);
        closeConnection(Architecture.ARM64);
    }

    /**
     * Reads the protocol version straight away. Output is buffered in 512-byte chunks, so every
     * request below must flush before reading its reply.
     */
    PluginHostConnection(Socket socket) throws IOException {
        this.socket = socket;
        this.input = BinaryReader.create(new BufferedInputStream(socket.getInputStream()));
        this.output = BinaryWriter.create(new BufferedOutputStream(socket.getOutputStream(), 512));
        this.protocolVersion = this.input.readInt();
    }

    /**
     * Null until openConnection has stored the launch command.
     */
    public String toString() {
        return this.command;
    }

    @Override
    public void start() {
    }

    int getProtocolVersion() {
        return this.protocolVersion;
    }

    @Override
    public void stop() {
        this.disconnect("The service requested stop");
    }

    /**
     * Sends a read-plugins request through runCommand. With keepAlive false the host is told to
     * quit and the connection is closed after the command, whether it succeeds or fails.
     */
    PluginFileMetadata readPlugins(PluginFormat pluginType, File file, boolean keepAlive, HostStallListener readListener)
            throws PluginHostException {
        assert Diagnostics.check(this.isOwnerThread());
        return (PluginFileMetadata)this.runCommand(() -> this.readPluginsCommand(pluginType, file), keepAlive, readListener, file);
    }

    /**
     * Request is byte 1, the format's ordinal and the file path. The reply is a status, a
     * preset-discovery flag, then records tagged 2 (plugin), 4 (per-plugin error: id and message)
     * or 3 (end).
     */
    private PluginFileMetadata readPluginsCommand(PluginFormat pluginType, File file) throws PluginHostException, IOException {
        assert Diagnostics.check(this.isOwnerThread());

        this.output.writeByte((byte)1);
        this.output.writeByte((byte)pluginType.ordinal());
        this.output.writeString(file.getPath());
        this.output.flush();
        this.checkResponse();
        boolean supportsPresetDiscovery = this.input.readBoolean();
        PluginFileMetadata plugins = pluginType.createFileMetadata(file, this.architecture, supportsPresetDiscovery);
        StringBuilder errors = null;

        while (true) {
            byte responseParameters = this.input.readByte();

            // Each record proves the host is alive, so the stall timer restarts and any reported
            // stall is cleared.
            this.startWatchdog();

            if (responseParameters == 2) {
                plugins.addPlugin(pluginType.readPlugin(plugins, this.input));
                continue;
            }

            if (responseParameters == 3) {
                // Preset support data follows the end marker and is read before failing on
                // collected errors. For two failures the exception lists "idA:msgA\nidB:msgB\n".
                this.readPresetSupport(pluginType, file, plugins);
                if (errors != null) {
                    throw new PluginHostException(
                            "Error reading plug-ins in " + file.getPath() + ":\n" + errors + this.currentProcessOutput());
                }
                return plugins;
            }

            if (responseParameters == 4) {
                String id = this.input.readString();
                String errorMessage = this.input.readString();
                Diagnostics.log.warn(
                        "Error reading metadata for plugin with id " + id + " in " + file.getPath() + ": " + errorMessage);
                if (errors == null) {
                    errors = new StringBuilder();
                }

                errors.append(id);
                errors.append(':');
                errors.append(errorMessage);
                errors.append('\n');
            } else {
                throw new IOException("Unexpected response in plugin metadata list from plugin host");
            }
        }
    }

    /**
     * Reads a boolean telling whether preset data follows. If it does, the preset database arrives
     * inline on the same stream, in the same layout readPresetFileResponse reads.
     */
    private void readPresetSupport(PluginFormat pluginType, File file, PluginFileMetadata plugins) {
        try {
            if (!this.input.readBoolean()) {
                return;
            }
        } catch (IOException e) {
            Diagnostics.log.report("Could not read if plug-in supports APPD", e);
            return;
        }

        try {
            // The sidecar path is worked out locally from the plugin file and the architecture
            // name, not read from the stream.
            File sidecarFile = pluginType.getPresetLocator().locatePresetFile(file,
                    ArchitectureSupport.getName(this.architecture));
            assert Diagnostics.check(sidecarFile.exists());
            PresetDatabase database = this.readPresetFileResponse(sidecarFile);
            plugins.setPresetDatabase(database);
            plugins.enablePresetSupport();
        } catch (IOException e) {
            Diagnostics.log.report("Plug-in has APPD preset support but there was an error obtaining it", e);
            // After a partial read the stream position is unknown, so the connection is dropped
            // instead of being reused out of step.
            this.disconnect("Preset data from the plugin host could not be read completely");
        }
    }

    public PresetDatabase readPresetFile(File file, boolean keepAlive, HostStallListener callback)
            throws PluginHostException {
        return (PresetDatabase)this.runCommand(() -> this.readPresetFileCommand(file), keepAlive,
                callback, file);
    }

    /**
     * Request is byte 2 and the path; after the status byte the reply has the same layout as
     * inline preset data.
     */
    private PresetDatabase readPresetFileCommand(File file) throws PluginHostException, IOException {
        this.output.writeByte((byte)2);
        this.output.writeString(file.getPath());
        this.output.flush();
        this.checkResponse();
        return this.readPresetFileResponse(file);
    }

    /**
     * Reads an int count and then that many serialized references, sharing one reference list
     * across the loop. Entries reporting size 0 are dropped, so the database can hold fewer
     * entries than the count.
     */
    private PresetDatabase readPresetFileResponse(File file) throws IOException {
        PresetDatabase db = PresetDatabase.create(this.architecture);
        ArrayList referenceList = new ArrayList();
        int numberObjects = this.input.readInt();

        for (int i = 0; i < numberObjects; ++i) {
            PresetObjectReference ref = (PresetObjectReference)SerializedObject.readReference(this.input, referenceList,
                    PresetObjectReference.class);
            PresetEntry objectType = (PresetEntry)ref.get();
            if (objectType.getSize() > 0) {
                db.add(objectType);
            }
        }

        return db;
    }

    /**
     * Strips at most one leading dot: ".a/b" becomes "a/b" and "..a" becomes ".a".
     */
    private static String readPresetPath(BinaryReader input) throws IOException {
        String path = input.readString();
        if (path.startsWith(".")) {
            path = path.substring(1);
        }

        return path;
    }

    private static PluginDeviceInfo readMetadataObject(BinaryReader input) throws IOException {
        DeviceInfoReference reference = new DeviceInfoReference();
        reference.readFields(input);
        return (PluginDeviceInfo)reference.get();
    }

    public PresetFileMetadata readDiscoveryFile(File archive, PresetDiscoveryRequest cfg, boolean keepAlive,
            HostStallListener callback) throws PluginHostException {
        return (PresetFileMetadata)this.runCommand(() -> this.readDiscoveryCommand(archive, cfg), keepAlive, callback, archive);
    }

    /**
     * Builds one preset per builder. With discovery disabled nothing is sent and the result holds
     * a single preset from the default builder, with empty path and name. Otherwise the request is
     * byte 3, the absolute archive path, the working directory and the mode flags. Properties then
     * stream in until the end marker.
     */
    private PresetFileMetadata readDiscoveryCommand(File archive, PresetDiscoveryRequest cfg)
            throws PluginHostException, IOException {
        PresetFileMetadata metadata = PresetFileMetadata.create(archive);
        PresetBuilder soundBuilder = new PresetBuilder(this, metadata, cfg, "", "");
        PresetBuilder currentBuilder = soundBuilder;
        if (cfg.getMode().isEnabled()) {
            this.output.writeByte((byte)3);
            this.output.writeString(archive.getAbsolutePath());
            File workingDir = cfg.getWorkingDirectory();
            this.output.writeString(workingDir.getPath());
            this.output.writeInt(cfg.getMode().getFlags());
            this.output.flush();
            this.checkResponse();
            String pluginAPI = null;

            // The host streams preset properties until it sends the end marker (3)
            while (true) {
                byte opId = this.input.readByte();

                this.startWatchdog();

                // 13 marks the file as a container, and 14 marks it as skipped.
                if (opId == 13) {
                    metadata.setContainerFile(true);
                    continue;
                }

                if (opId == 14) {
                    metadata.setSkipped(true);
                    continue;
                }

                // 12 starts a contained preset. The container flag must already be set, or the
                // stream is treated as malformed.
                if (opId == 12) {
                    boolean prepared = metadata.isContainerFile();
                    if (!prepared) {
                        throw new IOException(
                                "mark_as_container_file should be called before sending contained preset information with begin_contained_preset");
                    }

                    String containedSoundPath = this.input.readString();
                    String containedSoundName = this.input.readString();
                    // The builder being replaced is saved unless it is the initial builder and the
                    // file has no preset of its own, so a pure container adds no empty top-level
                    // preset.
                    if (currentBuilder != soundBuilder || metadata.hasOwnPreset()) {
                        metadata.addPreset(currentBuilder.build());
                    }

                    currentBuilder = new PresetBuilder(this, metadata, cfg, containedSoundPath, containedSoundName);
                    continue;
                }

                // 7 sets the name, 8 the content type, 9 adds a tag, 11 sets the creator and 10
                // attaches device info, each on the builder currently open.
                if (opId == 7) {
                    String soundName = this.input.readString();
                    currentBuilder.setName(soundName);
                    continue;
                }

                if (opId == 8) {
                    DeviceType contentType = readDeviceType(this.input);
                    currentBuilder.contentType = contentType;
                    continue;
                }

                if (opId == 9) {
                    String soundTag = this.input.readString();
                    currentBuilder.addTag(soundTag);
                    continue;
                }

                if (opId == 11) {
                    String soundCreator = this.input.readString();
                    currentBuilder.creator = soundCreator;
                    continue;
                }

                if (opId == 10) {
                    PluginDeviceInfo deviceInfo = readMetadataObject(this.input);
                    currentBuilder.deviceInfo = deviceInfo;
                    continue;
                }

                // Despite its name, pluginAPI holds an error string; a later 1 replaces an earlier
                // one, and the end marker then turns it into a PluginHostException.
                if (opId == 1) {
                    pluginAPI = this.input.readString();
                } else {
                    if (opId == 3) {
                        if (pluginAPI != null) {
                            throw new PluginHostException(pluginAPI);
                        }
                        break;
                    }

                    throw new IOException(
                            "Unexpected response reading Preset Discovery metadata from plugin host");
                }
            }
        }

        // Reached at the end marker or when discovery is disabled; the last open builder is always
        // added.
        metadata.addPreset(currentBuilder.build());
        return metadata;
    }

    /**
     * Wire values are offset by one from the enum ordinals. For example -1 maps to values()[0] and
     * 0 to values()[1], and anything outside the enum range is rejected.
     */
    static DeviceType readDeviceType(InputReader input) throws IOException {
        int deviceType = input.readInt();
        int index = deviceType + 1;
        if (index >= 0 && index < DeviceType.values().length) {
            return DeviceType.values()[index];
        } else {
            throw new IOException("Invalid Preset Discovery device type");
        }
    }

    /**
     * Ids from 0 to 32 are accepted on the wire. Ids inside that range but past the known enum
     * values log a warning and yield null. For example, with three known values an id of 5 returns
     * null, while 33 throws.
     */
    static PresetPluginApi readApiId(InputReader input) throws IOException {
        int apiId = input.readInt();
        if (apiId < 0) {
            throw new IOException("Negative Preset Discovery plug-in API id");
        } else if (apiId > 32) {
            throw new IOException("Preset Discovery plugi-in API id is invalid " + apiId);
        } else if (apiId >= PresetPluginApi.values().length) {
            Diagnostics.log.warn("Unsupported Preset Discovery plug-in API " + apiId);
            return null;
        } else {
            return PresetPluginApi.values()[apiId];
        }
    }

    /**
     * Runs one command with watchdog supervision. Host-reported errors from checkResponse pass
     * through as PluginHostException without closing a kept-alive connection. An IOException
     * always disconnects, and it is reported as a timeout when failCommand caused it.
     */
    private Object runCommand(PluginHostCommand command, boolean keepAlive, HostStallListener callback, File file)
            throws PluginHostException {
        assert Diagnostics.check(this.watchdogTask == null);

        assert Diagnostics.check(this.isOwnerThread());

        assert Diagnostics.check(file != null);

        assert Diagnostics.check(this.pendingListener == null);

        assert Diagnostics.check(this.pendingFile == null);

        // Reset before each command, so a timeout flag from an earlier command cannot mislabel
        // this one's failure.
        this.timedOut = false;
        synchronized (this) {
            assert Diagnostics.check(this.currentCommand == null);

            assert Diagnostics.check(this.currentListener == null);

            assert Diagnostics.check(this.currentFile == null);

            this.currentCommand = command;
            this.currentListener = callback;
            this.currentFile = file;
        }

        // Cleared before the command so a later error message shows only output written during
        // this command.
        synchronized (this.stdoutBuffer) {
            this.stdoutBuffer.clear();
        }

        synchronized (this.stderrBuffer) {
            this.stderrBuffer.clear();
        }

        this.startWatchdog();

        Object commandResult;
        try {
            Object result = command.doCommand();
            // Re-armed before sending quit so the quit step gets a fresh 20 seconds and any
            // reported stall is resolved first.
            this.startWatchdog();
            if (!keepAlive) {
                this.sendQuit();
            }

            synchronized (this.stdoutBuffer) {
                this.stdoutBuffer.clear();
            }

            synchronized (this.stderrBuffer) {
                this.stderrBuffer.clear();
            }

            commandResult = result;
        } catch (IOException e) {
            this.disconnect("There was an error communicating with the plugin host: " + ExceptionFormatter.describe(e));
            if (this.timedOut) {
                // The 20 seconds here matches the 20000 ms delay that startWatchdog schedules.
                throw new PluginHostException("Plugin host did not respond for " + 20.0F + " seconds"
                        + this.currentProcessOutput());
            }

            throw new PluginHostException("Communications error with plugin host process"
                    + this.currentProcessOutput(), e);
        } finally {
            synchronized (this) {
                this.currentCommand = null;
                this.currentListener = null;
                this.currentFile = null;
                // A listener told about a stall always gets a matching hostResumed, even when the
                // command ended by failure or abort.
                if (this.pendingListener != null) {
                    assert Diagnostics.check(this.pendingListener == callback);

                    assert Diagnostics.check(this.pendingFile == file);

                    this.pendingListener.hostResumed(this.pendingFile);
                }

                this.pendingListener = null;
                this.pendingFile = null;
                // Cancelling the task keeps a late timeout from acting on the next command, which
                // would otherwise be blocked by the watchdogTask null assertion.
                if (this.watchdogTask != null) {
                    this.watchdogTask.cancel();
                    this.watchdogTask = null;
                }
            }

            // Runs on both success and failure, so a one-shot connection never outlives its
            // command.
            if (!keepAlive) {
                this.disconnect("The connection should not be kept alive at the end of the command");
            }
        }

        return commandResult;
    }

    // Restarts the not-responding timer; a listener told about a stall is told the host responded again
    private void startWatchdog() {
        assert Diagnostics.check(this.isOwnerThread());

        assert Diagnostics.check(this.currentCommand != null);

        assert Diagnostics.check(this.currentFile != null);

        // These fields are written by this owner thread, so reading them before taking the lock
        // sees current values.
        PluginHostCommand command = this.currentCommand;
        File file = this.currentFile;
        HostStallListener callback = this.currentListener;
        synchronized (this) {
            if (this.watchdogTask != null) {
                this.watchdogTask.cancel();
                this.watchdogTask = null;
            }

            // Only a stall reported for this same listener and file is resumed; the pending pair
            // is cleared either way.
            if (callback != null && callback == this.pendingListener && file == this.pendingFile) {
                callback.hostResumed(file);
            }

            this.pendingListener = null;
            this.pendingFile = null;
            this.watchdogTask = new WatchdogTimerTask(this, command, file, callback);
            // The timer thread is created lazily and lives until disconnect cancels it on the
            // owner thread.
            if (this.watchdogTimer == null) {
                this.watchdogTimer = new Timer("Plugin host not responding timer");
            }

            this.watchdogTimer.schedule(this.watchdogTask, 20000L);
        }
    }

    /**
     * Called from the timer thread. The identity check ignores a task whose command has already
     * finished. With a listener the stall is reported and the command keeps running; without one
     * it is failed, unless debugging, where the host is left waiting.
     */
    void onWatchdogTimeout(PluginHostCommand command, File file, HostStallListener callback) {
        assert Diagnostics.check(!this.isOwnerThread());

        synchronized (this) {
            if (command == this.currentCommand) {
                Diagnostics.log.error("Plugin host not responding reading metadata from file " + file.getPath());
                this.watchdogTask = null;
                if (callback != null) {
                    assert Diagnostics.check(this.pendingListener == null);

                    this.pendingListener = callback;
                    this.pendingFile = file;
                    callback.hostStalled(file, new StalledCommandAborter(this, command));
                } else if (!this.isDebugging()) {
                    this.failCommand(command, "Plugin host is not responding");
                }
            }
        }
    }

    private boolean isDebugging() {
        return DeveloperMode.isEnabled() || "true" .equals(System.getenv("DRAROVAN_PLUGIN_HOST_DEBUG"));
    }

    /**
     * Closing the socket from this non-owner thread makes the owner's blocked read throw an
     * IOException, which runCommand turns into the timeout error. Nothing happens if another
     * command has taken over in the meantime.
     */
    void failCommand(PluginHostCommand expectedCommand, String errorMessage) {
        synchronized (this) {
            if (this.currentCommand == expectedCommand) {
                this.timedOut = true;
                this.disconnect(errorMessage);
            }
        }
    }

    /**
     * Status byte 0 means success, and 1 is followed by an int error code and a message. An
     * out-of-range code is rejected before the message is read, and any other status is a protocol
     * error.
     */
    private void checkResponse() throws PluginHostException, IOException {
        byte response = this.input.readByte();
        if (response == 1) {
            int errorCodeValue = this.input.readInt();
            if (errorCodeValue >= 0 && errorCodeValue < ReadErrorType.values().length) {
                ReadErrorType errorCode = ReadErrorType.values()[errorCodeValue];
                String errorMessage = this.input.readString();
                Diagnostics.log.error("Plugin host error " + errorMessage);
                switch (errorCode) {
                    case GENERAL_ERROR:
                        throw new PluginHostException(errorMessage);
                    case NOT_A_PLUGIN_FILE_ERROR:
                        throw new PluginHostException2(errorMessage);
                    case WRONG_ARCHITECTURE_ERROR:
                        throw new UnsupportedArchitectureException(errorMessage);
                    default:
                        assert Diagnostics.fail("Unhandled error code " + errorCode);

                        throw new PluginHostException(errorMessage);
                }
            } else {
                throw new IOException("Invalid error code " + errorCodeValue);
            }
        } else if (response != 0) {
            throw new IOException("Unexpected response type returned " + response);
        }
    }

    private boolean isOwnerThread() {
        return Thread.currentThread() == this.ownerThread;
    }

    private boolean isConnectionOpen() {
        Process current = this.process;
        return this.socket != null && current != null && current.isAlive();
    }

    /**
     * Byte 4 asks the host to exit. Write failures are only logged, because the caller disconnects
     * right afterward anyway.
     */
    private void sendQuit() {
        assert Diagnostics.check(this.isOwnerThread());
        try {
            this.output.writeByte((byte)4);
            this.output.flush();
        } catch (IOException e) {
            Diagnostics.log.report("Could not send quit command to plug-in host", e);
        }
    }

    /**
     * Can be called repeatedly and from the timer thread; the socket is closed only once, but the
     * process is force-destroyed on every call. Only the owner thread clears the slot and cancels
     * the timer, so a connection failed from the timer stays in the slot until openConnection
     * finds it closed and disconnects it again.
     */
    private void disconnect(String message) {
        Socket current = this.socket;
        this.socket = null;
        if (current != null) {
            Diagnostics.log.info("Closing connection with plugin host: " + message);
            try {
                current.close();
            } catch (IOException ignored) {
            }
        }

        Process process = this.process;
        if (process != null) {
            process.destroyForcibly();
        }

        if (this.isOwnerThread()) {
            this.registry.set(this.architecture, null);
            if (this.watchdogTimer != null) {
                this.watchdogTimer.cancel();
                this.watchdogTimer = null;
            }
        }
    }

    /**
     * Holds each thread's slots of connections by architecture; openConnection and closeConnection
     * cast the value to MachineCodeSlots and use it without a null check.
     */
    static ThreadLocal threadConnections = new ConnectionThreadLocal();
}
