package unnamed;

/** Tells how many items fit or exist for a given length of the view. */
public abstract class CountSource {
    public abstract int computeCount(double length);
}
