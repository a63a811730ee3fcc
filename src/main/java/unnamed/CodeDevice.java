package unnamed;

import com.drarovan.flt.document.core.master.device.DeviceData;
import com.drarovan.flt.document.core.master.device.DeviceInfoModulator;
import com.drarovan.flt.document.core.master.device.DeviceSettings;
import com.drarovan.ramona.core.InvariantFailedException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A device whose processing is a program compiled from code: the source (kept with the device, or a file of its
 * content root), the ports and parameters the compiled program gives it, the output file the engine loads, and the
 * state of the compilation. A subclass compiles; this base keeps the state and calls its hooks as the device, its
 * project and its engine change.
 */
public abstract class CodeDevice extends com.drarovan.ramona.core.DeviceContext {
    /** The source, as the device stores it (plain UTF-8 or encoded), or null. */
    protected byte[] sourceData;
    /** The source as text, while it is edited. */
    protected String sourceText = "";
    /** The path of the source file in the content root, when {@link #useSourceFile} is set. */
    protected String sourcePath = "";
    protected boolean useSourceFile;
    protected boolean hasError;
    /** The file of the compiled program the engine loads, empty without one. */
    protected String outputPath = "";
    /** Whether the engine runs the compiled program. */
    protected boolean active;
    /** Compiles with assertions whatever the project says. */
    protected boolean forceAssertions;

    private String mName = "";
    private String mTypeName = "";
    private String mProgramName = "";
    private String mProgramDescription = "";
    private String mSummary = "";
    private boolean mBusy;
    private boolean mProcessing;
    private boolean mNeedsCompile;
    private boolean mModified;
    private boolean mEnabled = true;
    private boolean mPreview;
    private boolean mTracing;
    private boolean mZeroInit = true;
    private int mIndex;
    private int mChannelCount = 2;
    private int mPolyphony = 1;
    private BlockSettings mBlock = BlockSettings.DEFAULT;
    private ProcessingSpec mSpec = ProcessingSpec.DEFAULT;
    private Project2 mEngine;
    private DeviceData mDeviceData;
    private final List mInputPorts = new ArrayList();
    private final List mOutputPorts = new ArrayList();
    /**
     * One flag per port, at the same index as the port: the add and clear methods change both
     * lists together.
     */
    private final List mHostInputFlags = new ArrayList();
    private final List mHostOutputFlags = new ArrayList();
    private final List mParameters = new ArrayList();
    private final ModulationBank mModulationBank = new ModulationBank();
    private final Map mComponents = new LinkedHashMap();
    private final List mPortListeners = new ArrayList();

    protected CodeDevice() {
    }

    /** Sets the state of a new device: no source, no ports, no parameters, not compiled. */
    protected final void initBaseDefaults() {
        sourceData = null;
        sourceText = "";
        sourcePath = "";
        useSourceFile = false;
        hasError = false;
        outputPath = "";
        active = false;
        // The supplier reads mName when called, so the modulator reports the current name, not the
        // name at this point.
        mComponents.put(DeviceInfoModulator.class, new DeviceInfoModulator(() -> mName));
    }

    /** Drops what a compilation gave the device: its ports, parameters and output. */
    public void reset() {
        // The source, its path and name are kept, so a device with stored source is not in the
        // default state after this.
        mInputPorts.clear();
        mOutputPorts.clear();
        mHostInputFlags.clear();
        mHostOutputFlags.clear();
        mParameters.clear();
        hasError = false;
        outputPath = "";
        active = false;
        // Set directly, without onDirtyChanged; a compile is needed only when there is stored
        // source to compile.
        mNeedsCompile = sourceData != null;
    }

    /** Whether the device is as {@link #initBaseDefaults} and {@link #reset} leave it. */
    public boolean isDefaultState() {
        // An empty byte array counts as no source; the name and the host flags are not checked.
        return (sourceData == null || sourceData.length == 0) && sourcePath.isEmpty() && !useSourceFile
            && mInputPorts.isEmpty() && mOutputPorts.isEmpty() && mParameters.isEmpty() && !hasError && !active;
    }

    /** Takes the source text (as read from a file): the device keeps it as plain UTF-8. */
    public void loadSource(String text) {
        // The text is set before updateSourceData, so the modified and dirty hooks already see the
        // new text.
        sourceText = text;
        updateSourceData(text.getBytes(StandardCharsets.UTF_8));
    }

    protected void setSourceData(byte[] data) {
        // Unlike updateSourceData, this neither marks the device modified nor asks for a compile.
        sourceData = data;
    }

    /** Takes a new source: the device is modified and needs a compile. */
    protected void updateSourceData(byte[] data) {
        sourceData = data;
        setModified(true);
        setNeedsCompile(true);
    }

    public byte[] getSourceData() {
        return sourceData;
    }

    /** Compiles the source file at the path of the content root instead of the stored source. */
    public void setSourceFile(String path) {
        useSourceFile = true;
        // The flag is set even when the path is unchanged; onRename runs only for a different
        // path.
        if (!path.equals(sourcePath)) {
            sourcePath = path;
            onRename(path);
        }
    }

    public void applySettings(DeviceSettings settings) {
        mPolyphony = settings.getPolyphony();
    }

    public int getPolyphony() {
        return mPolyphony;
    }

    /** Takes the state of another device of the same kind: its source and its parameter values. */
    public void loadState(com.drarovan.ramona.core.DeviceContext context) {
        // Throws ClassCastException when the context is not a CodeDevice.
        final CodeDevice other = (CodeDevice) context;
        // Cloned so that the two devices never share one array; the strings are immutable and can
        // be shared.
        sourceData = other.sourceData == null ? null : other.sourceData.clone();
        sourceText = other.sourceText;
        sourcePath = other.sourcePath;
        useSourceFile = other.useSourceFile;
        mName = other.mName;
        // Matched by key: values of keys this device lacks are dropped, and its own parameters
        // missing from the other keep their values.
        for (final Object parameter : other.mParameters) {
            final DeviceParameter own = findParameter(((DeviceParameter) parameter).getKey());
            if (own != null) {
                own.setValue(((DeviceParameter) parameter).getCurrentValue());
            }
        }
        // Set directly, so onDirtyChanged is not called and the device is not marked modified.
        mNeedsCompile = true;
    }

    /** Reads the device from a document: its name, its source (text) and where it comes from. */
    public void readFrom(com.drarovan.ramona.serial.ObjectReader reader)
        throws com.drarovan.base.serial.InvalidDocumentException, java.io.IOException {
        super.readFrom(reader);
        // A document without a name keeps the current name.
        if (reader.getValue("name") != null) {
            mName = (String) reader.getValue("name");
        }
        final Object source = reader.getValue("source");
        // Stored bytes may be encoded, so the text comes from the decoder; a String source is kept
        // as text and as UTF-8 bytes.
        if (source instanceof byte[]) {
            sourceData = (byte[]) source;
            sourceText = ScriptParser.decoder.decode(sourceData);
        } else if (source instanceof String) {
            sourceText = (String) source;
            sourceData = sourceText.getBytes(StandardCharsets.UTF_8);
        }
        // The flag is read only with a path; a missing or non-Boolean value turns it off.
        if (reader.getValue("source_path") != null) {
            sourcePath = (String) reader.getValue("source_path");
            useSourceFile = Boolean.TRUE.equals(reader.getValue("use_source_file"));
        }
        mNeedsCompile = true;
    }

    /** The device takes the content loaded under the id: the state of the device read. */
    public void loadContent(Project2 project, ContentId id, com.drarovan.ramona.core.DeviceContext reader) {
        // The state is taken first, so the hook sees the loaded source and parameter values.
        loadState(reader);
        onContentLoaded(project, id, reader);
    }

    protected void onContentLoaded(Project2 project, ContentId id, com.drarovan.ramona.core.DeviceContext reader) {
    }

    // --- project and engine

    /** Puts the device in the project: it hears the project's engine and gets its ports. */
    public void attachTo(Project2 project) {
        // The engine and device data are set before the listener, the ports and the hooks, which
        // may rely on them.
        mEngine = project;
        mDeviceData = new DeviceData(new ContentRoot(project.fileRoots().getFileRoot()));
        if (this instanceof EngineListener) {
            project.addEngineListener((EngineListener) this);
        }
        // Ports are built only when there are none, so ports from an earlier attach are kept.
        if (mInputPorts.isEmpty() && mOutputPorts.isEmpty()) {
            syncSlots();
        }
        onContentAttached(project);
        // A project that is not running needs no rebuild now.
        if (project.isRunning()) {
            rebuildOnAttach();
        }
    }

    /** Takes the device out of its project. */
    public void detach() {
        final Project2 project = mEngine;
        // Detaching a device that is not in a project does nothing.
        if (project == null) {
            return;
        }
        // The listener is removed before its removal hook runs; ports and parameters stay with the
        // device.
        if (this instanceof EngineListener) {
            project.removeEngineListener((EngineListener) this);
            ((EngineListener) this).onContentRemoved(project);
        }
        mEngine = null;
        mDeviceData = null;
    }

    protected void onContentAttached(Project2 project) {
    }

    /** Compiles again after the device was put in a running project. */
    protected void rebuildOnAttach() {
    }

    /** The project whose engine runs the device, or null. */
    public Project2 getEngine() {
        return mEngine;
    }

    public DeviceData getDeviceData() {
        return mDeviceData;
    }

    /** The audio settings of the project's engine, or the defaults outside a project. */
    public AudioSettings getCurrentAudioSettings() {
        // Outside a project this is AudioSettings.DEFAULT, never null.
        return mEngine != null ? mEngine.getAudioSettings() : AudioSettings.DEFAULT;
    }

    /** Runs the task on the program's event thread, after the events waiting. */
    protected void runLater(Runnable task) {
        AppThread.invokeLater(task);
    }

    /** The engine starts loading the device's program. */
    public void beginLoad() {
        onBegin();
    }

    /** The engine reports on the device's program. */
    public void receiveMessage(boolean error, String message) {
        onMessage(error, message);
    }

    protected void onBegin() {
    }

    protected void onMessage(boolean error, String message) {
    }

    // --- ports

    /** Gives the device the ports of its program, once it has one. */
    protected abstract void syncSlots();

    /** Brings the ports in line with a new compilation. */
    protected abstract void applyChanges();

    public List getInputPorts() {
        return Collections.unmodifiableList(mInputPorts);
    }

    public List getOutputPorts() {
        return Collections.unmodifiableList(mOutputPorts);
    }

    protected void addInputPort(Port port) {
        // Each new port starts as not connected in the host.
        mInputPorts.add(port);
        mHostInputFlags.add(Boolean.FALSE);
    }

    protected void addOutputPort(Port port) {
        mOutputPorts.add(port);
        mHostOutputFlags.add(Boolean.FALSE);
    }

    protected void clearInputPorts() {
        mInputPorts.clear();
        mHostInputFlags.clear();
    }

    protected void clearOutputPorts() {
        mOutputPorts.clear();
        mHostOutputFlags.clear();
    }

    public void addPortListener(Runnable listener) {
        mPortListeners.add(listener);
    }

    /** Tells those who show or connect the ports that they changed. */
    protected void notifyPortsChanged() {
        // Iterates over a copy, so a listener may add listeners without a
        // ConcurrentModificationException.
        for (final Object listener : new ArrayList(mPortListeners)) {
            ((Runnable) listener).run();
        }
    }

    /** Whether each input port is connected in the host, by port. */
    protected List getHostInputFlags() {
        // A copy: changing it does not change the device's flags.
        return new ArrayList(mHostInputFlags);
    }

    protected List getHostOutputFlags() {
        return new ArrayList(mHostOutputFlags);
    }

    /** The host connects or disconnects a port; the device's structure changed. */
    public void setPortConnected(Port port, boolean connected) {
        // indexOf uses equals and takes the first match; a port in both lists only sets its input
        // flag.
        final int in = mInputPorts.indexOf(port);
        final int out = mOutputPorts.indexOf(port);
        if (in >= 0) {
            mHostInputFlags.set(in, connected);
        } else if (out >= 0) {
            mHostOutputFlags.set(out, connected);
        } else {
            // A port the device does not have changes nothing and calls no hook.
            return;
        }
        onStructureChanged();
    }

    public void onStructureChanged() {
    }

    public int getIndex() {
        return mIndex;
    }

    /** The device moved to another place in its chain. */
    public void setIndex(int index) {
        // The hook runs only on a change; setting the same index again does nothing.
        if (index != mIndex) {
            mIndex = index;
            onIndexChanged(index);
        }
    }

    public void onIndexChanged(int index) {
    }

    public int getChannelCount() {
        return mChannelCount;
    }

    public void setChannelCount(int count) {
        if (count != mChannelCount) {
            mChannelCount = count;
            onCountChanged(count);
        }
    }

    public void onCountChanged(int count) {
    }

    // --- parameters

    public List getDeviceParameters() {
        return Collections.unmodifiableList(mParameters);
    }

    public int getParameterCount() {
        return mParameters.size();
    }

    public DeviceParameter getParameter(int index) {
        // Throws IndexOutOfBoundsException outside 0 to getParameterCount() - 1.
        return (DeviceParameter) mParameters.get(index);
    }

    public DeviceParameter findParameter(String key) {
        // Returns the first parameter of the key, or null when no parameter has it.
        for (final Object parameter : mParameters) {
            if (((DeviceParameter) parameter).getKey().equals(key)) {
                return (DeviceParameter) parameter;
            }
        }
        return null;
    }

    protected void addParameter(DeviceParameter parameter) {
        mParameters.add(parameter);
    }

    /** Takes the parameter off the device; {@code modified} marks the device modified by it. */
    protected void removeParameter(DeviceParameter parameter, boolean modified) {
        // The device is marked modified only if the parameter was on it.
        if (mParameters.remove(parameter) && modified) {
            setModified(true);
        }
    }

    public ModulationBank getModulationBank() {
        return mModulationBank;
    }

    /** The part of the device of the type, or null. */
    public Object getComponent(Class type) {
        return mComponents.get(type);
    }

    // --- compile settings

    public ProcessingSpec getProcessingSpec() {
        return mSpec;
    }

    public void setProcessingSpec(ProcessingSpec spec) {
        // The hook runs on every call, even for the same spec.
        mSpec = spec;
        onLayoutChanged(spec);
    }

    protected void onLayoutChanged(ProcessingSpec spec) {
    }

    public int getFftOrder() {
        return mBlock.getFftOrder();
    }

    public void setBlockSettings(BlockSettings block) {
        mBlock = block;
        onBlockChanged(block);
    }

    protected void onBlockChanged(BlockSettings block) {
    }

    public boolean isZeroInit() {
        return mZeroInit;
    }

    public void setZeroInit(boolean zeroInit) {
        mZeroInit = zeroInit;
    }

    public boolean isTracingEnabled() {
        return mTracing;
    }

    public void setTracingEnabled(boolean tracing) {
        mTracing = tracing;
    }

    public void setForceAssertions(boolean force) {
        forceAssertions = force;
    }

    // --- state of the device

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        // The name must not be null; the hook runs only when the name changes.
        if (!name.equals(mName)) {
            mName = name;
            onNameChanged(name);
        }
    }

    protected void onNameChanged(String name) {
    }

    /** The source file was renamed or another one chosen. */
    protected void onRename(String name) {
    }

    public String getTypeName() {
        return mTypeName;
    }

    protected void setTypeName(String typeName) {
        mTypeName = typeName;
    }

    public String getProgramName() {
        return mProgramName;
    }

    protected void setProgramName(String name) {
        mProgramName = name;
    }

    public String getProgramDescription() {
        return mProgramDescription;
    }

    protected void setDescription(String description) {
        // Null is kept as an empty description.
        mProgramDescription = description != null ? description : "";
    }

    public String getSummary() {
        return mSummary;
    }

    protected void setSummary(String summary) {
        mSummary = summary != null ? summary : "";
    }

    public String getOutputPath() {
        return outputPath;
    }

    protected void setOutputPath(String path) {
        outputPath = path;
    }

    public boolean hasError() {
        return hasError;
    }

    protected void setError(boolean error) {
        hasError = error;
    }

    public boolean isActive() {
        return active;
    }

    protected void setActive(boolean active) {
        this.active = active;
    }

    public boolean isBusy() {
        return mBusy;
    }

    protected void setBusy(boolean busy) {
        mBusy = busy;
    }

    public boolean isProcessing() {
        return mProcessing;
    }

    protected void setProcessing(boolean processing) {
        mProcessing = processing;
    }

    /** Whether the source changed since the last compile. */
    public boolean isDirty() {
        return mNeedsCompile;
    }

    protected void setNeedsCompile(boolean needsCompile) {
        // onDirtyChanged runs only on a change, not on every call.
        if (needsCompile != mNeedsCompile) {
            mNeedsCompile = needsCompile;
            onDirtyChanged(needsCompile);
        }
    }

    protected void onDirtyChanged(boolean dirty) {
    }

    /** Whether the device changed since it was last saved. */
    public boolean isModified() {
        return mModified;
    }

    public void setModified(boolean modified) {
        if (modified != mModified) {
            mModified = modified;
            onModifiedChanged(modified);
        }
    }

    protected void onModifiedChanged(boolean modified) {
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        if (enabled != mEnabled) {
            mEnabled = enabled;
            onEnabledChanged(enabled);
        }
    }

    protected void onEnabledChanged(boolean enabled) {
    }

    public boolean isPreview() {
        return mPreview;
    }

    public void setPreview(boolean preview) {
        if (preview != mPreview) {
            mPreview = preview;
            onPreviewChanged(preview);
        }
    }

    protected void onPreviewChanged(boolean preview) {
    }

    /** The device becomes live in its engine. */
    public void activate() {
        onActivate();
    }

    public void onActivate() {
    }

    /** Asks the device to bring itself up to date (after its source file changed). */
    public void refresh() {
        onRefresh();
    }

    public void onRefresh() {
    }

    /** Puts the device back in the state of an undo or redo. */
    public void restore(RestoreContext context) {
        // Throws before any state changes unless a subclass returns true from supportsUndo.
        if (!supportsUndo()) {
            throw new UnsupportedOperationException("The device " + mTypeName + " cannot be restored");
        }
        loadState(context.getState());
        onRestored(context);
    }

    protected void onRestored(RestoreContext context) {
    }

    protected boolean supportsUndo() {
        return false;
    }

    /** Tells those who show the device's state that it changed. */
    public void notifyStateChanged() {
        // Does nothing while the device is out of a project.
        if (mDeviceData != null) {
            mDeviceData.refresh();
        }
    }

    /** A view of the source text: it shows the stored source and takes an edited one. */
    protected StringValueTarget createValueTarget() {
        final ObservableValueBase listeners = new ObservableValueBase();
        return new StringValueTarget() {
            @Override
            public Object getValue() {
                return sourceText;
            }

            @Override
            public void setValue(String value) {
                // Captured before loadSource replaces it; loadSource also marks the device
                // modified and needing a compile.
                final String old = sourceText;
                loadSource(value);
                listeners.fireValueChanged(this, value, old);
            }

            @Override
            public void addListener(Listener listener) {
                listeners.addListener(listener);
            }

            @Override
            public void removeListener(Listener listener) {
                listeners.removeListener(listener);
            }
        };
    }

    /** Checks the state of the device: an error leaves no output and does not run. */
    public void validateState() throws InvariantFailedException {
        // A device with an error must not be active.
        if (hasError && active) {
            throw new InvariantFailedException("Device " + mName + " runs with an error");
        }
        // A key that repeats makes the set smaller: keys a, b, a give 3 parameters but 2 keys, so
        // this throws.
        if (mParameters.size() != new java.util.HashSet(keys()).size()) {
            throw new InvariantFailedException("Device " + mName + " has two parameters of one key");
        }
    }

    private List keys() {
        final List keys = new ArrayList();
        for (final Object parameter : mParameters) {
            keys.add(((DeviceParameter) parameter).getKey());
        }
        return keys;
    }
}
