package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.FontSettings;
import com.drarovan.graphics.GraphicsFactory;
import com.drarovan.graphics.GraphicsOutput;
import com.drarovan.graphics.PixelFormat;

import java.nio.ByteBuffer;

/**
 * Stands in for the Cairo graphics factory of the renderer: bitmaps are plain pixel memory of the given format,
 * which nothing draws into but the extension's own code (there is no {@link Bitmap#createGraphics()}).
 */
public class MemoryGraphicsFactory implements GraphicsFactory {

    @Override
    public int getBitmapSize(final int width, final int height, final PixelFormat format) {
        return width * height * format.getBytesPerPixel();
    }

    @Override
    public Bitmap createBitmap(final NativeMemoryBlock memory, final int width, final int height, final PixelFormat format,
            final boolean clear) {
        if (clear) {
            final ByteBuffer buffer = memory.asByteBuffer();
            while (buffer.hasRemaining()) {
                buffer.put((byte) 0);
            }
        }
        return new Bitmap() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public PixelFormat getPixelFormat() {
                return format;
            }

            @Override
            public void dispose() {
            }

            @Override
            public NativeMemoryBlock getMemory() {
                return memory;
            }

            /** This stand-in has no renderer; the extension writes the pixels into the memory itself. */
            @Override
            public GraphicsOutput createGraphics() {
                throw new UnsupportedOperationException("No renderer: the Cairo graphics factory is not available");
            }
        };
    }

    @Override
    public FontSettings createFontSettings() {
        return new FontSettings() {
        };
    }
}
