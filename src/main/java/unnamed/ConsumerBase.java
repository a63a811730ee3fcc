package unnamed;

/** Something that takes content handed to it (a scene takes the clips put into its row). */
public interface ConsumerBase {
}
