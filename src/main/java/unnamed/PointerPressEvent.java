package unnamed;

import com.drarovan.base.geom.DoublePoint;

/** A press of the pointer, as a widget's behaviour sees it: where in the window it was pressed. */
public interface PointerPressEvent {
    double getX();

    double getY();

    /** The position of the press in the window. */
    default DoublePoint getPosition() {
        return new DoublePoint(getX(), getY());
    }
}
