/*
 * Outlines rounded rectangles of a given line width by stamping stroked corner bitmaps and then
 * stroking the straight edges. The constructor strokes a rounded rectangle and a plain square into
 * A8 bitmaps 3 corner sizes square. Both outlines are inset by half the line width so the whole
 * stroke stays inside. Overriding getStrokeWidth makes the corner size include the line width.
 * drawStroke stamps the corners through CornerPainter and then draws up to four edge segments
 * between them. forRadiusAndWidth reuses a cached instance whose radius and width both lie within
 * 0.1 of the request.
 */
package com.drarovan.graphics.cairo;

import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.GraphicsOutput;

import java.util.ArrayList;
import java.util.EnumSet;

import unnamed.ObjectValue;

class RoundRectStroke extends CornerPainter {
    /**
     * A linear scan returns the first entry that matches, so a request close to an existing entry
     * gets that entry's exact radius and width.
     */
    public static RoundRectStroke forRadiusAndWidth(final double radius, final double width) {
        for (final var strokeDesc : CACHE) {
            if (strokeDesc.matches(radius, width)) {
                return strokeDesc;
            }
        }
        final RoundRectStroke strokeDesc = new RoundRectStroke(radius, width);
        CACHE.add(strokeDesc);
        return strokeDesc;
    }

    private static final ArrayList<RoundRectStroke> CACHE = new ArrayList<>();

    private RoundRectStroke(final double radius, final double width) {
        super(radius);
        lineWidth = width;
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // bitmap, e.g. width 2 puts the path at 1.
        final double inset = lineWidth * 0.5;

        // getPixelRadius already includes lineWidth here, e.g. radius 4 and width 2 give 6 pixels
        // and 18x18 bitmaps.
        final int mapDim = getPixelRadius() * 3;
        outerBitmap = new CairoBitmap(mapDim, mapDim, com.drarovan.graphics.PixelFormat.A8);
        GraphicsOutput gc = outerBitmap.createGraphics();
        gc.clear(0);
        gc.setLineWidth(lineWidth);
        gc.roundedRectangle(inset, inset, mapDim - lineWidth, mapDim - lineWidth, this.radius);
        gc.setColor(ObjectValue.color);
        gc.stroke();
        gc.dispose();

        innerBitmap = new CairoBitmap(mapDim, mapDim, com.drarovan.graphics.PixelFormat.A8);
        gc = innerBitmap.createGraphics();
        gc.clear(0);
        gc.setLineWidth(lineWidth);
        gc.rectangle(inset, inset, mapDim - lineWidth, mapDim - lineWidth);
        gc.setColor(ObjectValue.color);
        gc.stroke();
        gc.dispose();
    }

    @Override
    protected double getStrokeWidth() {
        return lineWidth;
    }

    public boolean matches(final double radius, final double width) {
        return Math.abs(this.radius - radius) < 0.1 && Math.abs(lineWidth - width) < 0.1;
    }

    public void drawStroke(
        final GraphicsOutput gc, final double px, final double py, final double width, final double height,
        final EnumSet drawCorners) {
        drawCorners(gc, outerBitmap, innerBitmap, px, py, width, height, drawCorners);

        // The line width stays set on the caller's context after this method returns.
        gc.setLineWidth(lineWidth);
        final int radiusPixel = getPixelRadius();
        final double inset = lineWidth * 0.5;
        // Edges are drawn only when the side is longer than two corner sizes; each edge sits
        // lineWidth/2 inside the outer edge so it lines up with the inset strokes in the corner
        // bitmaps.
        if (width > radiusPixel * 2) {
            gc.moveTo(px + radiusPixel, py + inset);
            gc.lineTo(px + width - radiusPixel, py + inset);
            gc.stroke();
            gc.moveTo(px + radiusPixel, py + height - inset);
            gc.lineTo(px + width - radiusPixel, py + height - inset);
            gc.stroke();
        }

        if (height > radiusPixel * 2) {
            gc.moveTo(px + inset, py + radiusPixel);
            gc.lineTo(px + inset, py + height - radiusPixel);
            gc.stroke();
            gc.moveTo(px + width - inset, py + radiusPixel);
            gc.lineTo(px + width - inset, py + height - radiusPixel);
            gc.stroke();
        }
    }

    private final double lineWidth;
    private Bitmap outerBitmap;
    private Bitmap innerBitmap;
}
