package unnamed;

/** Takes the points of a curve in turn. */
public interface PointConsumer
{
    void accept(double x, double y);
}
