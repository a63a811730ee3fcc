package unnamed;

import com.drarovan.extension.api.graphics.Image;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Loads an image file (PNG and the other formats ImageIO reads) for an extension.
 */
public final class ImageLoader {

    public static Image load(final ControlSurfaceObject owner, final FileEntry file) throws IOException {
        return load(owner, file, 1.0);
    }

    /**
     * @param ratio the image's pixels per logical pixel, e.g. 2 for an image made for high resolution displays
     */
    public static Image load(final ControlSurfaceObject owner, final FileEntry file, final double ratio) throws IOException {
        final BufferedImage image = ImageIO.read(file.toFile());
        if (image == null) {
            throw new IOException("Not an image: " + file.getPath());
        }
        final double width = image.getWidth() / ratio;
        final double height = image.getHeight() / ratio;
        return new Image() {
            @Override
            public double getWidth() {
                return width;
            }

            @Override
            public double getHeight() {
                return height;
            }
        };
    }

    private ImageLoader() {
    }
}
