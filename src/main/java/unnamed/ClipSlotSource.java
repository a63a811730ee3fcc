package unnamed;

/** A launcher slot as importers fill it. */
public interface ClipSlotSource {
    void setName(String name);

    void setClip(ClipSource clip);
}
