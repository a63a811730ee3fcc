/*
 * Draws a two-channel scope trace from a ScopeModel's float data, filled with a horizontal
 * gradient in the style colour. initFrom attaches the target's data source only when it is a
 * ScopeModel and registers the widget as its listener. The model's user count is acquired while
 * the widget is connected and released on disconnect or dispose, so the two calls stay paired.
 * State events from the model set the active flag, and paint draws nothing while that flag is
 * false.
 */
package unnamed;

import com.drarovan.flt.widget.core.timeline.renderer.WaveformRenderer;
import com.drarovan.graphics.Gradient;
import com.drarovan.graphics.GraphicsContext;

import java.util.Arrays;

public class DisplayScopeWidget extends DisplayScopeWidgetBase implements DisplayScopeWidgetApi, Listener2
{

    public static DisplayScopeWidget create(DisplayScopeTarget target)
    {
        DisplayScopeWidget widget = new DisplayScopeWidget();
        // initFrom must run before completeInit so the model is attached when initialisation
        // finishes.
        widget.initFrom(target);
        widget.completeInit();
        assert (Assertions.check(widget.isConsistent()));
        return widget;
    }

    protected DisplayScopeWidget()
    {
    }

    protected final void initFrom(DisplayScopeTarget target)
    {
        super.initTarget(target);
        initHook();
        attachModel(target.getDataSource());
    }

    private void attachModel(DataSource newModel)
    {
        if (newModel instanceof ScopeModel)
        {
            model = (ScopeModel) newModel;
            model.addListener(this);

            // If the widget is already connected, onConnect has already run without a model, so
            // the acquire happens here to match the later release.
            if (isConnected())
            {
                model.getUsers().acquire();
            }
        }
    }

    private void detachModel(DataSource oldModel)
    {
        // Released only when connected, mirroring the conditional acquire.
        if (isConnected())
        {
            model.getUsers().release();
        }

        model.removeListener(this);
        model = null;
    }

    @Override
    protected void onConnect()
    {
        super.onConnect();
        if (model != null)
        {
            model.getUsers().acquire();
        }
    }

    @Override
    protected void onDisconnect()
    {
        if (model != null)
        {
            model.getUsers().release();
        }
        super.onDisconnect();
    }

    @Override
    public void dispose()
    {
        super.dispose();
        if (model != null)
        {
            detachModel(model);
        }
    }

    @Override
    protected void paint(GraphicsContext graphics)
    {
        if (model == null || !active)
        {
            return;
        }

        final int width = (int) getWidth();
        float[] scopeData = model.getScopeData();
        if (scopeData == null)
        {
            return;
        }

        final ObjectValue color = getStyle().getColor((Widget) this);

        final Gradient gradient = graphics.createLinearGradient(0, 0, width, 0);
        gradient.addColorStop(0, color.withAlpha(0.1f));
        gradient.addColorStop(0.8, color.withAlpha(0.5f));
        gradient.addColorStop(1, color);
        graphics.setPaint(gradient);

        final double pixelScale = getPixelScale();

        final long height = getHeight();
        prepareLayout();

        final int numChannels = 2;
        // One entry per column per channel; for example, a width of 100 gives 200 colours and 400
        // coordinates.
        final ObjectValue[] colorsL = new ObjectValue[width * numChannels];
        final ObjectValue[] colorsR = new ObjectValue[width * numChannels];
        final float[] coordinates = new float[width * 2 * numChannels];
        Arrays.fill(colorsR, getBackgroundColor());
        for (int i = 0; i < colorsL.length; i++)
        {
            // The mix factor ramps from 0.1 at the first entry to 1.0 at the last, so the left
            // colours fade from near the background to the full style colour.
            colorsL[i] = colorsR[i].mix(color, 0.1f + 0.9f * ((float) i / (colorsL.length - 1)));
        }
        // For example, a height of 200 at pixel scale 1 gives 0.01; narrower spans are widened
        // equally up and down to this size.
        float minThickness = (2.0f / height) * (float) pixelScale;
        // Both histories start at zero, so the first two columns always stretch to include zero.
        float[] lastLow = new float[2];
        float[] lastHigh = new float[2];
        Arrays.fill(lastLow, 0);
        Arrays.fill(lastHigh, 0);
        assert (Assertions.check(scopeData.length - 4 - width * 2 * 2 >= 0));
        for (int i = 0; i < width * numChannels; i++)
        {
            // Reads low/high pairs from the end of the data: with a length of 1000 and a width of
            // 100, i = 0 reads index 596 and i = 199 reads index 994.
            int flippedValueIndex = scopeData.length - 4 - (width * 2 - i) * 2;
            assert (Assertions.check(flippedValueIndex >= 0));
            // The clamp keeps valueIndex + 1 inside the array.
            int valueIndex = MathUtil.clampInt(flippedValueIndex, 0, scopeData.length - 2);
            float low = scopeData[valueIndex] * 0.85f;
            float high = scopeData[valueIndex + 1] * 0.85f;
            float thickness = high - low;
            if (thickness < minThickness)
            {
                float amount = (minThickness - thickness) / 2;
                high += amount;
                low -= amount;
            }
            // each column also covers the extremes of the two previous columns
            coordinates[2 * i] = Math.min(Math.min(low, lastLow[0]), lastLow[1]);
            coordinates[2 * i + 1] = Math.max(Math.max(high, lastHigh[0]), lastHigh[1]);
            // Shifts the history, so slot 1 holds the column before last and slot 0 holds this
            // column.
            lastLow[1] = lastLow[0];
            lastHigh[1] = lastHigh[0];
            lastLow[0] = low;
            lastHigh[0] = high;
        }
        WaveformRenderer.render(this, graphics, null,
                coordinates, numChannels, colorsR, colorsL,
                0, getWidth(), 0, (int) getHeight(), 1.0, false, false);

        if (gradient != null)
        {
            gradient.dispose();
        }
    }

    public void onStateChanged(ActivityState state)
    {
        // A suspended state clears the flag, and the repaint then makes paint return early.
        active = !state.isSuspended();
        if (!active)
        {
        }
        repaint();
    }

    @Override
    public void eventOccurred(Object o)
    {
        // Any event that is not an ActivityState fails this cast.
        onStateChanged((ActivityState) o);
    }

    private ScopeModel model;
    private boolean active = false;
}
