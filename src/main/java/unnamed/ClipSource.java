/*
 * Setters an importer calls to fill a clip's properties; params() exposes its further settings.
 */
package unnamed;

/** A clip as importers fill it. */
public interface ClipSource {
    void setName(String name);

    void setColor(ObjectValue color);

    void setGain(double gain);

    void setPlayStart(double playStart);

    void setLoop(TimeRange loop);

    ClipParams params();

    void setStretchEnabled(boolean enabled);
}
