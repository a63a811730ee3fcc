package unnamed;

/** Takes the bounds of an element of a hardware surface, in millimetres. */
public interface SnapshotSink {
    void setX(double x);

    void setY(double y);

    void setWidth(double width);

    void setHeight(double height);
}
