/*
 * Describes one port of a device by its name, its direction and its channel layout, and reports
 * its channel count from that layout. The two factories fix the direction, so the input and output
 * flags are opposite by construction. Two ports count as the same only when their classes, names,
 * directions and layout objects all match.
 */
package unnamed;

import java.util.Objects;

/** An audio port of a device, going in or out, with its channel layout. */
public class AudioPort implements Port {
    private final String mName;
    private final boolean mInput;
    private final PortLayout mLayout;

    protected AudioPort(String name, boolean input, PortLayout layout) {
        mName = name;
        mInput = input;
        mLayout = layout;
    }

    public static AudioPort createInput(String name, PortLayout layout) {
        return new AudioPort(name, true, layout);
    }

    public static AudioPort createOutput(String name, PortLayout layout) {
        return new AudioPort(name, false, layout);
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public ValueKind getKind() {
        return ValueKind.AUDIO;
    }

    @Override
    public boolean isInput() {
        return mInput;
    }

    @Override
    public boolean isOutput() {
        return !mInput;
    }

    public PortLayout getLayout() {
        return mLayout;
    }

    public int getChannelCount() {
        return mLayout.getChannelCount();
    }

    @Override
    public boolean isSameAs(Port other) {
        // The layouts are compared by reference, not with equals, and the classes must match
        // exactly, so an instance of a subclass never matches a plain AudioPort.
        return other != null && other.getClass() == getClass() && Objects.equals(mName, other.getName())
            && mInput == other.isInput() && mLayout == ((AudioPort) other).mLayout;
    }

    @Override
    public String toString() {
        return (mInput ? "in " : "out ") + mName + " (" + mLayout + ")";
    }
}
