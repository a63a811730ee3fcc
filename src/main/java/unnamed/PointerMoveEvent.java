package unnamed;

import com.drarovan.base.geom.DoublePoint;

/** A move of the pointer, as a widget's behaviour sees it: where it is in the window and which buttons are held. */
public interface PointerMoveEvent {
    double getX();

    double getY();

    /** The held mouse buttons as a native mask (bit 0 the first button). */
    int getMouseButtons();

    /** The position of the pointer in the window. */
    default DoublePoint getPosition() {
        return new DoublePoint(getX(), getY());
    }

    /** The mouse buttons held while the pointer moved. */
    default ButtonState getButtonState() {
        return new ButtonState(getMouseButtons());
    }
}
