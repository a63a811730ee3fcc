package unnamed;

/** A clip of audio events, with fades in and out. */
public class AudioClipSource extends Clip2 {
    private final AudioEventListSource mEvents = new AudioEventListSource();
    private double mFadeIn;
    private double mFadeOut;

    protected AudioClipSource(double time, double duration) {
        super(time, duration);
    }

    public static AudioClipSource create(double time, double duration) {
        return new AudioClipSource(time, duration);
    }

    public AudioEventListSource audioEvents() {
        return mEvents;
    }

    public double fadeIn() {
        return mFadeIn;
    }

    public void setFadeIn(double time) {
        mFadeIn = time;
    }

    public double fadeOut() {
        return mFadeOut;
    }

    public void setFadeOut(double time) {
        mFadeOut = time;
    }
}
