package unnamed;

/** An audio event held in a clip's event list. */
public class AudioEvent extends AudioEventSource {
    AudioEvent(double time, double duration, AudioFileSource file) {
        super(time, duration, file);
    }
}
