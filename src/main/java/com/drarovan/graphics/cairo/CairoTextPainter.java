/*
 * Declares the text-drawing operations a Cairo painter has to provide: access to its scaled font,
 * plain string drawing bounded by cull, ellipsis and maximum sizes, and styled drawing with a
 * customization object and optional clipping.
 */
package com.drarovan.graphics.cairo;

import com.drarovan.graphics.TextPainter;

import unnamed.ObjectValue;

abstract class CairoTextPainter implements TextPainter {
    abstract CairoScaledFont getScaledFont();

    abstract void drawString(
        CairoGraphicsOutput gc, final double px, final double py, final String str, final double cullWidth,
        final double ellipsisWidth, final double maxWidth,
        final double maxHeight, final int alignment);

    protected abstract void drawStyledString(
        CairoGraphicsOutput gc, double startX, double baseY, final String str, ObjectValue customization, boolean clip,
        int alignment);
}
