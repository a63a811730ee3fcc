package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.serial.SerialContext;

/**
 * The model of a buffer that the audio engine fills (a level meter, a scope): its size as a power of two, as the
 * document asks for it (requested) and as the engine's processor allocated it (current), the settings the engine
 * allocates it with, and the listeners told when new data was read. The requested size is saved with the document
 * under {@link #SIZE_LOG2}.
 */
public abstract class AbstractBufferModel extends DeviceContext implements InspectorSource {
    /** The name the requested size is saved under. */
    public static final String SIZE_LOG2 = "sizeLog2";
    /** The size (log2) of a new buffer: 256 samples. */
    public static final int DEFAULT_SIZE_LOG2 = 8;
    /** The sample format: 32-bit float, native byte order. */
    public static final int FORMAT_FLOAT32 = 0;

    private int mRequestedSizeLog2;
    private int mCurrentSizeLog2;
    private BufferSettings mSettings;
    private NativeProcessor mProcessor;
    private List<Runnable> mChangeListeners;
    private boolean mInitialized;

    protected AbstractBufferModel() {
    }

    /** Sets the requested size to the default; the current size is set when the subclass syncs it. */
    protected void initBase() {
        mRequestedSizeLog2 = DEFAULT_SIZE_LOG2;
        mCurrentSizeLog2 = 0;
    }

    protected void initFields() {
        mChangeListeners = new ArrayList<>();
        mSettings = null;
    }

    protected void finishInit() {
        mInitialized = true;
        onInit();
    }

    /** Whether the buffer is made and its invariants hold. */
    public boolean validateState() {
        if (!mInitialized) {
            return false;
        }
        try {
            checkInvariants();
            return true;
        } catch (InvariantFailedException e) {
            return false;
        }
    }

    public void checkInvariants() throws InvariantFailedException {
        if (mSettings == null) {
            throw new InvariantFailedException("buffer has no settings");
        }
        if (mSettings.getSize() != 1 << mCurrentSizeLog2) {
            throw new InvariantFailedException("buffer settings of " + mSettings.getSize() + " samples, current size "
                + (1 << mCurrentSizeLog2));
        }
    }

    public void writeTo(SerialContext context) throws InvalidDocumentException {
        context.setValue(SIZE_LOG2, Integer.valueOf(mRequestedSizeLog2));
    }

    public void readFrom(SerialContext context) throws InvalidDocumentException, IOException {
        Object value = context.getValue(SIZE_LOG2);
        if (value != null) {
            if (!(value instanceof Number)) {
                throw new InvalidDocumentException("buffer size is no number: " + value);
            }
            setRequestedSizeLog2(((Number) value).intValue());
        }
    }

    /** Takes the requested size of another buffer. */
    public void assignFrom(DeviceContext context) {
        if (context instanceof AbstractBufferModel) {
            mRequestedSizeLog2 = ((AbstractBufferModel) context).requestedSizeLog2();
        }
        onAssignedFrom(context);
    }

    protected void onAssignedFrom(DeviceContext context) {
    }

    /** Called when the buffer was attached to the project it meters. */
    protected void onProjectAttached(Project2 project) {
    }

    public int requestedSizeLog2() {
        return mRequestedSizeLog2;
    }

    /** Asks for another size; the subclass brings the current size in line in {@link #onSettingsChanged}. */
    public void setRequestedSizeLog2(int sizeLog2) {
        if (sizeLog2 != mRequestedSizeLog2) {
            mRequestedSizeLog2 = sizeLog2;
            onSettingsChanged();
        }
    }

    public int currentSizeLog2() {
        return mCurrentSizeLog2;
    }

    protected void setCurrentSizeLog2(int sizeLog2) {
        if (sizeLog2 != mCurrentSizeLog2) {
            mCurrentSizeLog2 = sizeLog2;
            onSizeLog2Changed(sizeLog2);
        }
    }

    protected void onSizeLog2Changed(int sizeLog2) {
    }

    /** Called when the requested size changed. */
    public void onSettingsChanged() {
        setCurrentSizeLog2(mRequestedSizeLog2);
    }

    /** Makes the settings the engine allocates the buffer with, through {@link #setSettings}. */
    protected abstract void setupSettings();

    protected void rebuildSettings() {
        setupSettings();
    }

    protected void setSettings(BufferSettings settings) {
        mSettings = settings;
    }

    public BufferSettings getSettings() {
        return mSettings;
    }

    protected int nativeFormat() {
        return FORMAT_FLOAT32;
    }

    public NativeProcessor getProcessor() {
        return mProcessor;
    }

    /** Sets the engine's processor that fills the buffer (null when there is none). */
    public void setProcessor(NativeProcessor processor) {
        mProcessor = processor;
    }

    /** Tells the listener each time new data was read. */
    public void addChangeListener(Runnable listener) {
        mChangeListeners.add(listener);
    }

    protected void fireChanged() {
        for (Runnable listener : new ArrayList<>(mChangeListeners)) {
            listener.run();
        }
    }

    /** Runs the task on the program's event thread. */
    protected void invokeLater(Runnable task) {
        AppThread.invokeLater(task);
    }
}
