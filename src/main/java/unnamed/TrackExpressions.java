package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The MIDI channel expressions of a track (controllers, channel pressure, pitch bend), made on first use. */
public class TrackExpressions {
    private final NoteTrack mTrack;
    private final Map<String, ExpressionPointSource> mExpressions = new LinkedHashMap<>();

    TrackExpressions(NoteTrack track) {
        mTrack = track;
    }

    /** The expression of the channel (0-15), kind and controller number (0-127; 0 for other kinds). */
    public ExpressionPointSource find(int channel, ExpressionKind kind, int controller) {
        if (channel < 0 || channel > 15 || controller < 0 || controller > 127) {
            return null;
        }
        final String key = kind + "/" + channel + "/" + controller;
        return mExpressions.computeIfAbsent(key, (k) -> {
            final ExpressionPointSource expression = new ExpressionPointSource(kind, channel, controller);
            expression.setTrack(mTrack);
            return expression;
        });
    }
}
