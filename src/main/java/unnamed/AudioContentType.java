package unnamed;

/** The content type of a clip file holding audio content. */
public final class AudioContentType {
    private AudioContentType() {
    }

    public static ContentType getInstance() {
        return ContentType.AUDIO_CLIP;
    }
}
