package unnamed;

/**
 * Where the engine plays an audio file from: a byte offset in the file itself, or another (converted) file.
 */
public interface PlaybackSource {
}
