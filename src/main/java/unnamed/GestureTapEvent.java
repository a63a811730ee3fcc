package unnamed;

import com.drarovan.base.geom.DoublePoint;

/** The release of a pointer that pressed the widget: a tap, unless a gesture started in between. */
public interface GestureTapEvent {
    double getX();

    double getY();

    default DoublePoint getPosition() {
        return new DoublePoint(getX(), getY());
    }
}
