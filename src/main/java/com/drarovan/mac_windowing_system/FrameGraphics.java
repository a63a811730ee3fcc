package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.BitmapGraphicsContext;
import com.drarovan.graphics.GraphicsOutput;
import com.drarovan.graphics.RenderTarget;

import java.util.function.Consumer;

/** The graphics context of one frame of a window: the whole window as one tile of the render target. */
final class FrameGraphics extends BitmapGraphicsContext {

    static FrameGraphics open(final RenderTarget target, final int width, final int height, final Consumer dirtyCallback) {
        final GraphicsOutput output = target.beginTile(new IntRectangle(0, 0, width, height));
        return new FrameGraphics(target, output, width, height, dirtyCallback);
    }

    private FrameGraphics(final RenderTarget target, final GraphicsOutput output, final int width, final int height,
            final Consumer dirtyCallback) {
        super(output, width, height, dirtyCallback);
        this.target = target;
    }

    RenderTarget getTarget() {
        return target;
    }

    /** Ends the frame's tile: what was drawn is handed on to the render target. */
    void finish() {
        if (!finished) {
            finished = true;
            target.endTile(getOutput());
        }
    }

    private final RenderTarget target;
    private boolean finished;
}
