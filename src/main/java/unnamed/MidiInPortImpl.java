package unnamed;

/**
 * An input port of a controller driver. What arrives on the MIDI thread is handed to the driver's session thread;
 * until the driver has flushed its pending tasks (its extension finished starting) it waits in the pending tasks.
 * Short messages also go to the driver's MIDI mappings and, while a document is open, through the port's note inputs
 * into the tracks that have their note sources; both on the event thread.
 */
public class MidiInPortImpl extends MidiInPortBase {

    public MidiInPortImpl(final ControlSurfaceDriver driver, final DriverListener listener, final int index) {
        this.driver = driver;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** The driver whose port this is. */
    public ControlSurfaceDriver getOwner() {
        return driver;
    }

    @Override
    public void receiveShortMessage(final int status, final int data1, final int data2) {
        if (closed) {
            return;
        }
        driver.runAsync(() -> driver.getMappings().handleMessage(index, status, data1, data2));
        driver.runAsync(() -> {
            if (driver.getDocument() != null) {
                driver.getHost().getMidiInPort(index).playIntoNoteSources(status, data1, data2);
            }
        });
        dispatch(() -> {
            driver.getHost().getMidiInPort(index).dispatchToHardware(status, data1, data2);
            if (getShortCallback() != null) {
                driver.dispatchShortMidi(index, getShortCallback(), status, data1, data2);
            }
        });
    }

    @Override
    public void receiveSysex(final byte[] data) {
        if (closed) {
            return;
        }
        dispatch(() -> {
            if (getSysexCallback() != null) {
                driver.dispatchSysex(getSysexCallback(), data);
            }
        });
    }

    private void dispatch(final Runnable task) {
        driver.postToSession(() -> {
            if (closed) {
                return;
            }
            if (driver.tasksFlushed) {
                task.run();
            } else {
                driver.pendingTasks.add(task);
            }
        });
    }

    @Override
    public void close() {
        closed = true;
        driver.getApi().closeInPort(this);
    }

    private final ControlSurfaceDriver driver;
    private final int index;
    private volatile boolean closed;
}
