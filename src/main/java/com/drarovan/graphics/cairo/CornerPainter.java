/*
 * Draws the four corners of a rectangle by copying one quadrant of a prepared square bitmap
 * through a small square clip. The corner size comes from the radius plus any stroke width that a
 * subclass reports, rounded up to whole pixels. drawCorners calls drawCorner once for each corner.
 * It picks the first bitmap for corners in the requested set and the second bitmap for the rest.
 * Each drawCorner call saves and restores the graphics state around its own clip.
 */
package com.drarovan.graphics.cairo;

import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.GraphicsOutput;

import java.util.EnumSet;

import unnamed.DebugUtil;

abstract class CornerPainter {
    protected CornerPainter(final double radius) {
        assert DebugUtil.check(radius >= 0.0);
        this.radius = radius;
    }

    protected double getStrokeWidth() {
        return 0.0;
    }

    /**
     * Rounds up so the clip covers the whole curve and stroke, e.g. radius 4.2 with stroke 1 gives
     * ceil(5.2) = 6 pixels.
     */
    protected final int getPixelRadius() {
        return (int)Math.ceil(radius + getStrokeWidth());
    }

    /**
     * The image is expected to be at least 3 corner sizes square, with its corner regions at
     * offsets 0 and 2*radiusPixel; for example, with r = 6 at TOP_RIGHT the 6x6 clip sits at
     * (px+width-6, py) and the image is drawn 12 pixels further left, so its columns 12..18 show.
     */
    protected void drawCorner(final GraphicsOutput gc, final Bitmap image, final double px, final double py,
        final double width, final double height, final com.drarovan.base.geom.Corner corner) {
        final int radiusPixel = getPixelRadius();
        final int doubleRadiusPixel = 2 * radiusPixel;
        final int clipDim = radiusPixel;
        double devX, devY;
        double imgX;
        double imgY;
        if (corner == com.drarovan.base.geom.Corner.TOP_LEFT) {
            devX = px;
            devY = py;
            imgX = 0;
            imgY = 0;
        } else if (corner == com.drarovan.base.geom.Corner.TOP_RIGHT) {
            devX = px + width - clipDim;
            devY = py;
            imgX = doubleRadiusPixel;
            imgY = 0;
        } else if (corner == com.drarovan.base.geom.Corner.BOTTOM_LEFT) {
            devX = px;
            devY = py + height - clipDim;
            imgX = 0;
            imgY = doubleRadiusPixel;
        } else {
            assert DebugUtil.check(corner == com.drarovan.base.geom.Corner.BOTTOM_RIGHT);
            devX = px + width - clipDim;
            devY = py + height - clipDim;
            imgX = doubleRadiusPixel;
            imgY = doubleRadiusPixel;
        }

        // The save/restore pair keeps this corner's clip from limiting later drawing on the same
        // context.
        gc.save();
        gc.rectangle(devX, devY, clipDim, clipDim);
        gc.clip();

        gc.drawImage(image, devX - imgX, devY - imgY);
        gc.restore();
    }

    protected void drawCorners(final GraphicsOutput gc, final Bitmap shapeOuter, final Bitmap shapeInner,
        final double px,
        final double py,
        final double width, final double height, final EnumSet<com.drarovan.base.geom.Corner> drawCorners) {
        // top-left
        drawCorner(
            gc,
            drawCorners.contains(com.drarovan.base.geom.Corner.TOP_LEFT) ? shapeOuter : shapeInner,
            px,
            py,
            width,
            height,
            com.drarovan.base.geom.Corner.TOP_LEFT);
        // top-right
        drawCorner(
            gc,
            drawCorners.contains(com.drarovan.base.geom.Corner.TOP_RIGHT) ? shapeOuter : shapeInner,
            px,
            py,
            width,
            height,
            com.drarovan.base.geom.Corner.TOP_RIGHT);
        // bottom-left
        drawCorner(
            gc,
            drawCorners.contains(com.drarovan.base.geom.Corner.BOTTOM_LEFT) ? shapeOuter : shapeInner,
            px,
            py,
            width,
            height,
            com.drarovan.base.geom.Corner.BOTTOM_LEFT);
        // bottom-right
        drawCorner(
            gc,
            drawCorners.contains(com.drarovan.base.geom.Corner.BOTTOM_RIGHT) ? shapeOuter : shapeInner,
            px,
            py,
            width,
            height,
            com.drarovan.base.geom.Corner.BOTTOM_RIGHT);
    }

    protected final double radius;
}
