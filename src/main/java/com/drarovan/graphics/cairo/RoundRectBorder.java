/*
 * Paints rounded-rectangle borders and fills by stamping precomputed A8 coverage masks at the
 * corners. The constructor draws a filled rounded rectangle, a filled square and an even-odd ring
 * into bitmaps 3 corner sizes square, and allocates a fourth bitmap without drawing into it.
 * drawBorder stamps rounded or square corners, then fills the straight bands between them with the
 * caller's current source. drawFill stamps the ring for the requested corners and the fourth
 * bitmap for the others. forRadius shares one instance per radius through a static map.
 */
package com.drarovan.graphics.cairo;

import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.FillRule;
import com.drarovan.graphics.GraphicsOutput;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import unnamed.ObjectValue;

class RoundRectBorder extends CornerPainter {
    public static RoundRectBorder forRadius(final double radius) {
        // Keyed by the exact Double value, so two radii that differ only slightly get separate
        // instances and bitmaps.
        RoundRectBorder border = CACHE.get(radius);
        if (border == null) {
            border = new RoundRectBorder(radius);
            CACHE.put(radius, border);
        }
        return border;
    }

    private static final Map<Double, RoundRectBorder> CACHE = new HashMap<>();

    private RoundRectBorder(final double radius) {
        super(radius);

        // Three corner sizes give room for the corner offsets 0 and 2r that CornerPainter uses,
        // e.g. radius 5 gives 15x15 masks.
        final int mapDim = getPixelRadius() * 3;
        outerBitmap = new CairoBitmap(mapDim, mapDim, com.drarovan.graphics.PixelFormat.A8);
        GraphicsOutput gc = outerBitmap.createGraphics();
        gc.clear(0);
        gc.roundedRectangle(0, 0, mapDim, mapDim, this.radius);
        gc.setColor(ObjectValue.color);
        gc.fill();
        gc.dispose();

        innerBitmap = new CairoBitmap(mapDim, mapDim, com.drarovan.graphics.PixelFormat.A8);
        gc = innerBitmap.createGraphics();
        gc.clear(0);
        gc.rectangle(0, 0, mapDim, mapDim);
        gc.setColor(ObjectValue.color);
        gc.fill();
        gc.dispose();

        ringBitmap = new CairoBitmap(mapDim, mapDim, com.drarovan.graphics.PixelFormat.A8);
        gc = ringBitmap.createGraphics();
        gc.clear(0);
        gc.rectangle(0, 0, mapDim, mapDim);
        gc.roundedRectangle(0, 0, mapDim, mapDim, this.radius);
        gc.setColor(ObjectValue.color);
        // Under even-odd the overlapping square and rounded rectangle cancel, so only the area of
        // the square outside the rounded curve keeps coverage.
        gc.setFillRule(FillRule.EVEN_ODD);
        gc.fill();
        gc.dispose();

        fillBitmap = new CairoBitmap(mapDim, mapDim, com.drarovan.graphics.PixelFormat.A8);
    }

    void drawBorder(final GraphicsOutput gc, final double px, final double py, final double width, final double height,
        final EnumSet drawCorners) {
        drawCorners(gc, outerBitmap, innerBitmap, px, py, width, height, drawCorners);

        final int radiusPixel = getPixelRadius();
        // The middle band spans the full width between the corner rows, e.g. height 30 and r 5
        // give a band from py+5 that is 20 tall; it is skipped when height is no more than 2r.
        final double linearHeight = height - radiusPixel * 2;
        if (linearHeight > 0) {
            gc.rectangle(px, py + radiusPixel, width, linearHeight);
            gc.fill();
        }
        // The top and bottom strips, each r tall, fill the gaps between the left and right
        // corners.
        final double linearWidth = width - 2 * radiusPixel;
        if (linearWidth > 0) {
            gc.rectangle(px + radiusPixel, py, linearWidth, radiusPixel);
            gc.fill();

            gc.rectangle(px + radiusPixel, py + height - radiusPixel, linearWidth, radiusPixel);
            gc.fill();
        }
    }

    public void drawFill(
        final GraphicsOutput gc, final double px, final double py, final double width, final double height,
        final EnumSet drawCorners) {
        drawCorners(gc, ringBitmap, fillBitmap, px, py, width, height, drawCorners);
    }

    private Bitmap outerBitmap;
    private Bitmap innerBitmap;
    private Bitmap ringBitmap;
    private Bitmap fillBitmap;
}
