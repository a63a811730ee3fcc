package com.drarovan.mac_windowing_system;

import com.drarovan.graphics.GraphicsOutput;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.cairo.CairoBitmapBuffer;
import com.drarovan.graphics.cairo.CairoGraphicsOutput;
import com.drarovan.windowing_system.WindowSurface;

/**
 * A Cairo bitmap surface that keeps a reference to its display.
 */
class CocoaBitmapSurface extends CairoBitmapBuffer
        implements WindowSurface {
    private final CocoaDisplay display;

    public CocoaBitmapSurface(CocoaDisplay display, int width, int height, PixelFormat format) {
        super(width, height, format);
        this.display = display;
    }

    /**
     * Each call returns a new output that draws onto this buffer's own Cairo surface. Callers get
     * a fresh output, but the pixels underneath are shared.
     */
    @Override
    public CairoGraphicsOutput createCairoGraphicsOutput (  ) {
        return new CairoGraphicsOutput ( getSurface(), false );
    }

    /**
     * Returns the same output as {@link #createCairoGraphicsOutput()}.
     *
     * @return new instance of a graphics output
     */
    @Override
    public GraphicsOutput createGraphicsOutput() {
        // Delegates so that both kinds of output work on the same surface.
        return createCairoGraphicsOutput ();
    }
}
