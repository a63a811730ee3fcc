/*
 * Adapts a graphics bitmap to the extension API's Bitmap. Width and height come from the wrapped
 * bitmap, the format is kept as given, and the size in bytes is read from the memory buffer of the
 * graphics resource.
 */
package unnamed;

import com.drarovan.extension.api.graphics.Bitmap;
import com.drarovan.extension.api.graphics.BitmapFormat;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * A bitmap an extension created, drawn by the program's renderer into the driver's graphics memory.
 */
public class BitmapImpl extends ControlSurfaceObject implements Bitmap {

    public BitmapImpl(final ControlSurfaceObject parent, final com.drarovan.graphics.Bitmap delegate,
            final BitmapFormat format, final GraphicsResource resource) {
        super(parent, true);
        this.delegate = delegate;
        this.format = format;
        this.resource = resource;
    }

    @Override
    public double getWidth() {
        return delegate.getWidth();
    }

    @Override
    public double getHeight() {
        return delegate.getHeight();
    }

    @Override
    public BitmapFormat getFormat() {
        return format;
    }

    @Override
    public int getSizeInBytes() {
        // The size is the capacity of the resource's whole buffer, not a figure computed from
        // width, height and format.
        return resource.getMemory().asByteBuffer().capacity();
    }

    private final com.drarovan.graphics.Bitmap delegate;
    private final BitmapFormat format;
    private final GraphicsResource resource;
}
