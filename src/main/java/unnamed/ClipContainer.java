package unnamed;

/** A clip as a slot or lane holds it. */
public interface ClipContainer extends ClipSource {
}
