package unnamed;

/** Something that clips can be taken from as one item: a launcher slot or a track. */
public interface ClipItem {
    /** The length in beats of the item's content. */
    double getLength();
}
