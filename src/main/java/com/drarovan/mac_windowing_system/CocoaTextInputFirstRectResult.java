package com.drarovan.mac_windowing_system;

/**
 * The answer to the input method's question where a range of text is on the screen: its first line's rectangle in
 * native screen coordinates and the part of the range on that line. The native side reads the fields.
 */
final class CocoaTextInputFirstRectResult {

    final double x;
    final double y;
    final double width;
    final double height;
    final int location;
    final int length;

    CocoaTextInputFirstRectResult(final double x, final double y, final double width, final double height,
            final int location, final int length) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.location = location;
        this.length = length;
    }

    @Override
    public String toString() {
        return "FirstRect[" + x + "," + y + "," + width + "," + height + ",location=" + location + ",length=" + length
                + "]";
    }
}
