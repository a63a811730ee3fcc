package unnamed;

/** An audio port of a device that carries a left and right channel. */
public class StereoPort extends AudioPort {
    protected StereoPort(String name, boolean input, PortLayout layout) {
        super(name, input, layout);
    }

    public static StereoPort createInput(String name, PortLayout layout) {
        return new StereoPort(name, true, layout);
    }

    public static StereoPort createOutput(String name, PortLayout layout) {
        return new StereoPort(name, false, layout);
    }

    @Override
    public int getChannelCount() {
        return 2;
    }
}
