/*
 * Builds a DisplayScopeWidget through ScopeObserverFactory from a spec holding a fake scope model
 * and a constant value. It paints the widget into a 100 by 80 ARGB image and checks pixels. The
 * widget acquires the model's users on connect and releases them on dispose. It paints only
 * between the RUNNING and SUSPENDED states told to its listeners.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.awt_windowing_system.Graphics2DContext;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A scope observer built from its spec paints its model's lowest and highest values, one lane per channel. */
class ScopeObserverFactoryTest {
    private static final int WIDTH = 100;
    private static final int HEIGHT = 80;

    /** Both channels' 100 columns: the first channel from -0.5 to 0.5, the second silent. */
    static final class Scope extends ScopeModel {
        final List<Listener2> listeners = new ArrayList<>();
        /**
         * 404 floats: pairs of lowest and highest value for channel 0's 100 columns fill the first
         * 200, and the rest stay zero, which leaves the second channel silent.
         */
        final float[] data = new float[4 * WIDTH + 4];
        /**
         * Counts acquire calls minus release calls, across every Users object handed out.
         */
        int users;

        Scope() {
            for (int i = 0; i < WIDTH; i++) {
                data[2 * i] = -0.5f;
                data[2 * i + 1] = 0.5f;
            }
        }

        /**
         * Calls each listener with the given state, the way the widget learns the model runs or is
         * suspended.
         */
        void tell(final ActivityState state) {
            for (final Listener2 listener : listeners) {
                listener.eventOccurred(state);
            }
        }

        public float[] getScopeData() { return data; }
        /**
         * Each call returns a new Users object, but all of them update the same counter.
         */
        public SpectrumModel.Users getUsers() {
            return new SpectrumModel.Users() {
                public void acquire() { users++; }
                public void release() { users--; }
            };
        }
        public void addListener(final Listener2 listener) { listeners.add(listener); }
        public void removeListener(final Listener2 listener) { listeners.remove(listener); }
        public DataBlock read(final long offset, final int size, final boolean rw, final ByteArrayAllocator pool) {
            throw new UnsupportedOperationException();
        }
        public void closeIfIdle(final long currentTime) { }
        protected void releaseResources() { }
        protected void close() { }
    }

    /**
     * A value that never changes, so its listeners are ignored.
     */
    private static ObservableValue constant(final Object value) {
        return new ObservableValue() {
            public Object getValue() { return value; }
            public void addListener(final Listener listener) { }
            public void removeListener(final Listener listener) { }
        };
    }

    private static BufferedImage paint(final DisplayScopeWidget widget) {
        // A fresh transparent image each time, so any pixel with non-zero alpha was painted by
        // this render.
        final BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        final Graphics2D g = image.createGraphics();
        widget.render(new Graphics2DContext(g, WIDTH, HEIGHT));
        g.dispose();
        return image;
    }

    private static boolean drawn(final BufferedImage image, final int x, final int y) {
        // Reads the alpha byte, the top 8 bits of the ARGB value.
        return (image.getRGB(x, y) >>> 24) != 0;
    }

    @Test
    void paintsTheScopeWhileItsModelRuns() {
        final Scope scope = new Scope();
        final ScopeObserverSpec spec = new ScopeObserverSpec();
        spec.set("input", constant(scope));
        spec.set("value", constant(new ObjectValue(0f, 1f, 0f)));
        final DisplayScopeWidget widget = (DisplayScopeWidget) new ScopeObserverFactory().create(spec, new BuildContext());
        // Bounds are set before connect, so the first render has its size.
        widget.setBounds(WIDTH, HEIGHT);
        widget.connect();
        assertEquals(1, scope.users);
        // The middle of lane 0 stays untouched until the model reports RUNNING.
        assertFalse(drawn(paint(widget), 50, 20), "nothing while the model has not run");

        scope.tell(ActivityState.RUNNING);
        final BufferedImage image = paint(widget);
        // lane 0 (y 0..40): 0.85 * +-0.5 spans y 11.5 .. 28.5 in the green of the value, mixed into the background
        final int bar = image.getRGB(90, 20);
        final int background = image.getRGB(90, 5);
        // The green byte (bits 8 to 15) of the bar must exceed the background's by more than 60.
        assertTrue(((bar >> 8) & 0xff) > ((background >> 8) & 0xff) + 60, "the bar is green");
        // y 13 lies inside the span 11.5 to 28.5 and must match y 20; y 35 lies outside it and
        // must match the background.
        assertEquals(bar, image.getRGB(90, 13));
        assertEquals(background, image.getRGB(90, 35));
        // lane 1 (y 40..80) is silent: only a thin line at its centre
        assertTrue(image.getRGB(90, 59) != background || image.getRGB(90, 60) != background);
        assertEquals(background, image.getRGB(90, 50));

        scope.tell(ActivityState.SUSPENDED);
        // After SUSPENDED the widget paints nothing again.
        assertFalse(drawn(paint(widget), 50, 20));
        widget.dispose();
        // dispose releases what connect acquired, bringing the count back to 0.
        assertEquals(0, scope.users);
    }
}
