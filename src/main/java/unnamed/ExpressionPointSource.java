package unnamed;

/** A MIDI channel expression (controller, channel pressure or pitch bend) that a lane of points drives. */
public class ExpressionPointSource extends ParameterAtom {
    private final ExpressionKind mKind;
    private final int mChannel;
    private final int mController;

    public ExpressionPointSource(ExpressionKind kind, int channel, int controller) {
        super(kind.name().toLowerCase() + channel + (kind == ExpressionKind.CHANNEL_CONTROLLER ? "_" + controller : ""));
        mKind = kind;
        mChannel = channel;
        mController = controller;
    }

    public ExpressionKind kind() {
        return mKind;
    }

    public int channel() {
        return mChannel;
    }

    public int controller() {
        return mController;
    }
}
