package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Transmitter;

/**
 * Stands in for the program's MIDI provider (the engine process that owns the MIDI hardware), using the JDK's
 * javax.sound.midi. Input and output ports are the devices MidiSystem lists (e.g. "Real Time Sequencer" as an
 * input, "Gervill" as an output). Ports whose names start with "Loopback" are virtual: what is sent to the output
 * port "Loopback X" arrives at every open input port "Loopback X", so drivers can be run without MIDI hardware.
 */
public class JavaSoundMidiApi implements DriverApi {

    public static final String LOOPBACK_PREFIX = "Loopback";

    /** The loopback ports shared by all instances, by name. */
    private static final Map<String, List<MidiPortReceiver>> LOOPBACKS = new ConcurrentHashMap<>();

    /** Sends a short message into the virtual input port of the given name, as a device would. */
    public static void sendToLoopback(final String name, final int status, final int data1, final int data2) {
        for (final MidiPortReceiver receiver : loopback(name)) {
            receiver.receiveShortMessage(status, data1, data2);
        }
    }

    private static List<MidiPortReceiver> loopback(final String name) {
        return LOOPBACKS.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>());
    }

    private static boolean isLoopback(final String name) {
        return name.startsWith(LOOPBACK_PREFIX);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    @Override
    public void openInPort(final String name, final MidiPortReceiver receiver) {
        if (isLoopback(name)) {
            loopback(name).add(receiver);
            return;
        }
        try {
            final MidiDevice device = findDevice(name, true);
            device.open();
            final Transmitter transmitter = device.getTransmitter();
            transmitter.setReceiver(new Receiver() {
                @Override
                public void send(final MidiMessage message, final long timeStamp) {
                    if (message instanceof ShortMessage) {
                        final ShortMessage m = (ShortMessage) message;
                        receiver.receiveShortMessage(m.getStatus(), m.getData1(), m.getData2());
                    } else if (message instanceof SysexMessage) {
                        receiver.receiveSysex(message.getMessage());
                    }
                }

                @Override
                public void close() {
                }
            });
            inPorts.put(receiver, transmitter);
        } catch (final MidiUnavailableException e) {
            throw new ParameterException("Could not open MIDI input port " + name, e);
        }
    }

    @Override
    public void closeInPort(final MidiPortReceiver receiver) {
        for (final List<MidiPortReceiver> receivers : LOOPBACKS.values()) {
            receivers.remove(receiver);
        }
        final Transmitter transmitter = inPorts.remove(receiver);
        if (transmitter != null) {
            transmitter.close();
        }
    }

    @Override
    public MidiOutPort openOutPort(final String name) {
        if (isLoopback(name)) {
            return new MidiOutPort() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public void sendShortMessage(final int status, final int data1, final int data2) {
                    sendToLoopback(name, status, data1, data2);
                }

                @Override
                public void sendSysex(final byte[] data) {
                    for (final MidiPortReceiver receiver : loopback(name)) {
                        receiver.receiveSysex(data.clone());
                    }
                }

                @Override
                public void close() {
                }
            };
        }
        try {
            final MidiDevice device = findDevice(name, false);
            device.open();
            final Receiver receiver = device.getReceiver();
            return new MidiOutPort() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public void sendShortMessage(final int status, final int data1, final int data2) throws IOException {
                    try {
                        receiver.send(new ShortMessage(status, data1, data2), -1);
                    } catch (final InvalidMidiDataException e) {
                        throw new IOException(e);
                    }
                }

                @Override
                public void sendSysex(final byte[] data) throws IOException {
                    try {
                        receiver.send(new SysexMessage(data, data.length), -1);
                    } catch (final InvalidMidiDataException e) {
                        throw new IOException(e);
                    }
                }

                @Override
                public void close() {
                    receiver.close();
                    device.close();
                }
            };
        } catch (final MidiUnavailableException e) {
            throw new ParameterException("Could not open MIDI output port " + name, e);
        }
    }

    @Override
    public boolean hasInPort(final String name) {
        return isLoopback(name) || hasDevice(name, true);
    }

    @Override
    public boolean hasOutPort(final String name) {
        return isLoopback(name) || hasDevice(name, false);
    }

    private static boolean hasDevice(final String name, final boolean input) {
        try {
            findDevice(name, input);
            return true;
        } catch (final MidiUnavailableException e) {
            return false;
        }
    }

    private static MidiDevice findDevice(final String name, final boolean input) throws MidiUnavailableException {
        for (final MidiDevice.Info info : MidiSystem.getMidiDeviceInfo()) {
            if (info.getName().equals(name)) {
                final MidiDevice device = MidiSystem.getMidiDevice(info);
                if (input ? device.getMaxTransmitters() != 0 : device.getMaxReceivers() != 0) {
                    return device;
                }
            }
        }
        throw new MidiUnavailableException("No MIDI " + (input ? "input" : "output") + " port named " + name);
    }

    private final Map<MidiPortReceiver, Transmitter> inPorts = new ConcurrentHashMap<>();
    private volatile boolean connected = true;
}
