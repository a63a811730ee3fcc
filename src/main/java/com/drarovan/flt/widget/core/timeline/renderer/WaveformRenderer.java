package com.drarovan.flt.widget.core.timeline.renderer;

import com.drarovan.graphics.GraphicsContext;

import unnamed.ObjectValue;
import unnamed.Widget;

/**
 * Paints a waveform given as columns of lowest and highest values (-1 .. 1): the channels one below the other, each
 * in a lane of the height, each column one bar from its lowest to its highest value over its background.
 */
public final class WaveformRenderer {
    private WaveformRenderer() {
    }

    /**
     * Paints the columns into the rectangle x, y, width, height.
     *
     * @param widget the widget painted
     * @param graphics where to paint
     * @param color the colour of all bars, or null for the colours of each column
     * @param coordinates lowest and highest value of each column, the columns of the first channel first
     * @param channelCount the number of channels (lanes)
     * @param backgroundColors the colour behind each column, or null to leave it as it is
     * @param colors the colour of each column's bar, or null to paint with the graphics' current paint
     * @param verticalZoom the factor the values are zoomed by
     * @param rectified whether the bars show the magnitude, rising from the bottom of the lane
     * @param inverted whether the values are drawn upside down
     */
    public static void render(final Widget widget, final GraphicsContext graphics, final ObjectValue color,
            final float[] coordinates, final int channelCount, final ObjectValue[] backgroundColors,
            final ObjectValue[] colors, final long x, final long width, final int y, final int height,
            final double verticalZoom, final boolean rectified, final boolean inverted) {
        final int columns = coordinates.length / (2 * channelCount);
        if (columns == 0 || width <= 0 || height <= 0) {
            return;
        }
        final double laneHeight = (double) height / channelCount;
        final double columnWidth = (double) width / columns;
        for (int channel = 0; channel < channelCount; channel++) {
            final double top = y + channel * laneHeight;
            for (int column = 0; column < columns; column++) {
                final int index = channel * columns + column;
                final double left = x + column * columnWidth;
                if (backgroundColors != null && backgroundColors[index] != null) {
                    graphics.setColor(backgroundColors[index]);
                    graphics.rectangle(left, top, columnWidth, laneHeight);
                    graphics.fill();
                }
                double low = coordinates[2 * index] * verticalZoom;
                double high = coordinates[2 * index + 1] * verticalZoom;
                if (inverted) {
                    final double swap = -low;
                    low = -high;
                    high = swap;
                }
                final double yHigh;
                final double yLow;
                if (rectified) {
                    yHigh = top + (1 - Math.min(1, Math.max(Math.abs(low), Math.abs(high)))) * laneHeight;
                    yLow = top + laneHeight;
                } else {
                    yHigh = top + (1 - (Math.min(1, high) + 1) / 2) * laneHeight;
                    yLow = top + (1 - (Math.max(-1, low) + 1) / 2) * laneHeight;
                }
                if (color != null) {
                    graphics.setColor(color);
                } else if (colors != null && colors[index] != null) {
                    graphics.setColor(colors[index]);
                }
                graphics.rectangle(left, yHigh, columnWidth, Math.max(0, yLow - yHigh));
                graphics.fill();
            }
        }
    }
}
