package unnamed;

/** The cross-fader side of a track, as an atom holding a {@link CrossFadeMode} item. */
public interface CrossFadeSetting {
    IndexedAtom atom();
}
