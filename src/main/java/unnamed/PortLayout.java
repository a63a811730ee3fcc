package unnamed;

/** The channel layout of an audio port of a device: one channel or a left and right pair. */
public enum PortLayout {
    MONO(0, 1),
    STEREO(1, 2);

    private final int mId;
    private final int mChannelCount;

    PortLayout(int id, int channelCount) {
        mId = id;
        mChannelCount = channelCount;
    }

    public int getId() {
        return mId;
    }

    public int getChannelCount() {
        return mChannelCount;
    }

    /** The layout with the id; an unknown id is a single channel. */
    public static PortLayout fromId(int id) {
        for (PortLayout layout : values()) {
            if (layout.mId == id) {
                return layout;
            }
        }
        return MONO;
    }
}
