/*
 * Draws the spectrum held by a spectrum model data source as a line, a filled area, per-bin bars
 * or dots. create sets the target, clears the spectra and installs a frequency axis, and onConnect
 * registers a listener that copies each new model spectrum into the widget through setSpectrum. On
 * paint, paintSpectrum picks the paint and display mode, and drawSpectrum turns the array into
 * screen points, either per bin or resampled onto a smoothed semitone grid, and hands each point
 * to a callback that builds the path or rectangles. The bounds field keeps the line's last region,
 * so applySpectrum can repaint both the old and the new area.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Rectangle;
import com.drarovan.graphics.Gradient;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.LineCap;
import com.drarovan.graphics.LineJoin;

public class FrequencySpectrumWidget extends AbstractSpectrumWidget implements FrequencySpectrumWidgetApi
{

    /**
     * The order matters: initFrom must set the target before completeInit runs, and the
     * consistency check only runs when Java assertions are enabled.
     */
    public static FrequencySpectrumWidget create(SpectrumTarget target)
    {
        FrequencySpectrumWidget widget = new FrequencySpectrumWidget();
        widget.initFrom(target);
        widget.completeInit();
        assert (Assertions.verify(widget.isConsistent()));
        return widget;
    }

    protected FrequencySpectrumWidget()
    {
    }

    private final WidgetProperty value = new WidgetProperty(this, null);
    private final WidgetProperty rangeStart = new WidgetProperty(this, null);
    private final WidgetProperty input = new WidgetProperty(this, null);

    /** The colour the spectrum is drawn in where it holds one (see {@link #getStyle()}). */
    public WidgetProperty valueProperty()
    {
        return value;
    }

    public WidgetProperty rangeStartProperty()
    {
        return rangeStart;
    }

    public WidgetProperty inputProperty()
    {
        return input;
    }

    /**
     * When the value property holds a colour, every widget asked gets that same colour. When it
     * holds none, the inherited style is used.
     */
    @Override
    public LineStyle getStyle()
    {
        final ObjectValue color = value.getColor(null);
        return color == null ? super.getStyle() : widget -> color;
    }

    /**
     * The target is set first because getSpectrumModel reads it. The empty arrays make paint
     * return early until data arrives. The frequency axis is only replaced when the data source is
     * a SpectrumModel, and the vertical axis is kept as it is.
     */
    protected final void initFrom(SpectrumTarget target)
    {
        super.initTarget(target);
        setSpectra(new float[0], new float[0]);
        final SpectrumModel model = getSpectrumModel();
        if (model != null)
        {
            FrequencyAxis xAxis = new FrequencyAxis(getHorizontalAxis(),
                    model.getFrequencyMin(), model.getFrequencyMax());
            setAxes(getVerticalAxis(), xAxis);
        }
    }

    /**
     * Registering the listener and acquiring a user on the model are paired with removing the
     * listener and releasing the user in onDisconnect, so each connect must be matched by one
     * disconnect.
     */
    @Override
    protected void onConnect()
    {
        super.onConnect();
        final SpectrumModel model = getSpectrumModel();
        if (model != null)
        {
            model.addListener(listener);
            model.getUsers().acquire();
        }
    }

    @Override
    protected void onDisconnect()
    {
        // Undoes onConnect in reverse order: the model is detached before the superclass
        // disconnects.
        final SpectrumModel model = getSpectrumModel();
        if (model != null)
        {
            model.removeListener(listener);
            model.getUsers().release();
        }
        super.onDisconnect();
    }

    @Override
    protected void onModified(int modCount)
    {
        super.onModified(modCount);
        // Any modification triggers a repaint of the whole widget. Spectrum updates use the
        // narrower region from updateBounds instead.
        repaint();
    }

    @Override
    protected void paint(GraphicsContext graphics)
    {
        super.paint(graphics);

        final float[] spectrum = getSpectrum();
        if (spectrum == null || spectrum.length == 0)
        {
            return;
        }

        paintSpectrum(graphics, spectrum);
    }

    /**
     * Gives a tilt proportional to the number of octaves below 1 kHz: the result is minus log2(f /
     * 1000) times the slope. With a slope of 3, 500 Hz gives +3, 2000 Hz gives −3, and 1000 Hz
     * gives 0. A zero slope skips the logarithm entirely.
     */
    private double logScale(final double unscaledFrequency)
    {
        final double peakF = getSlope();
        if (peakF == 0.0)
        {
            return 0.0;
        }

        return -Math.log(unscaledFrequency * 1e-3) * peakF / Math.log(2.0);
    }


    /**
     * Resamples the bins onto a fixed grid of 142 semitones times the subdivisions, for example
     * 852 entries at 6 subdivisions. Each entry's source position is frequency × 2 × length /
     * sampleRate. For example, 1000 Hz with 1024 bins at 48000 gives position 42.67.
     */
    private float[] computeSmoothedSpectrum(float[] spectrum, int subdivisionsPerSemitone)
    {
        final SpectrumModel model = getSpectrumModel();

        final int fftSize = 1 << model.getFftSize().getExponent();
        final float spectrumScale = (float) (1.0 / (model.getSampleRate().getValue()) );

        final float scale = 2 * spectrum.length;
        final double frequencyScale = 1.0 / scale;
        final float targetLength = subdivisionsPerSemitone * 142;

        final float[] smoothedSpectrum = new float[(int) targetLength];
        float highestIndex = 0;
        for (int destIx = 0; destIx < smoothedSpectrum.length; destIx++)
        {
            final double x = (double) destIx / (double) subdivisionsPerSemitone;
            // using SEMITONES here, you could try something with cents for finer resolution
            final double relFrequency = ValueConverter2.fromUnit(ParameterUnit.SEMITONES, x);
            final float float_sourceIx = scale * (float) relFrequency * spectrumScale;
            final double double_sourceIx = Math.floor(float_sourceIx);
            // Clamping to length − 2 keeps sourceIx + 1 a valid index, which requires a spectrum
            // of at least two entries.
            final int sourceIx = (Math.max(0, Math.min((int) double_sourceIx, spectrum.length - 2)));
            // highestIndex holds the previous entry's source position. When the step from it
            // exceeds one bin, as happens at high frequencies where semitones are wide, the entry
            // takes the maximum over the bins lying within half a subdivision on either side.
            if (float_sourceIx - highestIndex > 1)
            {
				/* more than one source bin falls onto this entry, so the maximum over the
				   covered bins is used instead of interpolating */

                final double leftX = x - 0.5f / subdivisionsPerSemitone;
                final float leftRelFrequency = (float) ValueConverter2.fromUnit(ParameterUnit.SEMITONES, leftX);
                final double rightX = x + 0.5f / subdivisionsPerSemitone;
                final float rightRelFrequency = (float) ValueConverter2.fromUnit(ParameterUnit.SEMITONES, rightX);
                final int left = MathUtil.clampInt(Math.round(scale * leftRelFrequency * spectrumScale),
                        0, spectrum.length - 1);
                final int right = MathUtil.clampInt(Math.round(scale * rightRelFrequency * spectrumScale),
                        0, spectrum.length - 1);

                float max = 0.0f;
                float v = 0.0f;
                for (int cursor = left; cursor <= right; cursor++)
                {
                    max = Math.max(max, spectrum[cursor]);
                    v += spectrum[cursor] * spectrum[cursor];
                }
                smoothedSpectrum[destIx] = max;
            }
            else
            {
                // linear interpolation between neighbouring bins
                final float overshoot_interpolation = (float) (float_sourceIx - double_sourceIx);
                // A fractional position of 42.67 weights bin 42 by 0.33 and bin 43 by 0.67.
                smoothedSpectrum[destIx] = (1 - overshoot_interpolation) * spectrum[sourceIx] + overshoot_interpolation * spectrum[sourceIx + 1];
            }
            highestIndex = float_sourceIx;
        }
        // apply some smoothing: we generate a weighted sum of the neighborhood, using a convolution

        float w = 1;
        final float scaleFactor = 0.5f;
        // With a reach of 2, the inner loop only visits direct neighbours, each weighted 0.5. The
        // normalization is then 1 / (1 + 2 × 0.5) = 0.5.
        final int a = 2; // reach of the smoothing

        float normalization = 1;
        for (int i = 1; i < a; i++)
        {
            normalization += 2 * (float) Math.pow(scaleFactor, i);
        }
        normalization = 1 / normalization;

        final float[] blured = new float[smoothedSpectrum.length];


        // Blends in the power domain: the output is sqrt(0.5 × (s[i]² + 0.5 s[i−1]² + 0.5
        // s[i+1]²)), so a flat level of 1 stays 1. Neighbours that fail the bounds checks add
        // nothing, while the normalization stays fixed, so entries at the edges come out lower.
        for (int i = 0; i < smoothedSpectrum.length; i++)
        {
            blured[i] = smoothedSpectrum[i] * smoothedSpectrum[i];
            w = scaleFactor;
            for (int j = 1; j < a; j++)
            {
                final int left = i - j;
                final int right = i + j;
                final int leftCursor = left;
                if (leftCursor > 0)
                {
                    blured[i] += w * smoothedSpectrum[leftCursor] * smoothedSpectrum[leftCursor];
                }
                final int rightCursor = right;
                if (rightCursor < smoothedSpectrum.length)
                {
                    blured[i] += w * smoothedSpectrum[rightCursor] * smoothedSpectrum[rightCursor];
                }
                w *= scaleFactor;
            }
            blured[i] *= normalization;
            blured[i] = (float) Math.sqrt(blured[i]);
        }

        return blured;
    }

    /**
     * Uses raw per-bin points for a linear horizontal scale and for the BINS and DOTS modes, since
     * these place one mark per bin. Every other case goes through the smoothed semitone grid.
     */
    private void drawSpectrum(final float[] spectrum, PointConsumer drawTo)
    {
        final AxisScale hScale = getAxisScale(Orientation.HORIZONTAL);
        final SpectrumDisplayMode displayMode = SpectrumDisplayMode.fromValue(getDisplayModeValue());

        if (hScale == AxisScale.LINEAR || displayMode == SpectrumDisplayMode.BINS || displayMode == SpectrumDisplayMode.DOTS)
        {
            drawRawLinear(spectrum, drawTo);
        }
        else
        {
            drawSmoothedLog(spectrum, drawTo);
        }

    }


    private void drawSmoothedLog(float[] spectrum, PointConsumer drawTo)
    {

        int subdivisionsPerSemitone = 1;

        // This is half the sample rate divided by the bin count. For example, 48000 Hz with 1024
        // bins gives 23.4 Hz per bin, which selects 2 subdivisions. Finer bins get a finer grid,
        // and anything at 30 Hz or more keeps 1.
        final float hz_per_spectrums_entry = 0.5f * getSpectrumModel().getSampleRate().getValue() / spectrum.length;
        if (hz_per_spectrums_entry < 10.0f)
        {
            subdivisionsPerSemitone = 6;
        }
        else if (hz_per_spectrums_entry < 20.0f)
        {
            subdivisionsPerSemitone = 3;
        }
        else if (hz_per_spectrums_entry < 30.0f)
        {
            subdivisionsPerSemitone = 2;
        }

        final float[] smoothedSpectrum = computeSmoothedSpectrum(spectrum, subdivisionsPerSemitone);

        // The tilt from logScale is divided by the vertical axis span and added after toScreenY.
        final double heightToDb = 1.0 / getAxisSpan(Orientation.VERTICAL);

        for (int destIx = 0; destIx < smoothedSpectrum.length; destIx++)
        {
            final double x = (double) destIx / (double) subdivisionsPerSemitone;
            // x is in semitones, so it is converted from the PITCH scale to the horizontal axis's
            // scale before mapping to the screen.
            final double xInPixels = ValueConverter2.rescale(x, AxisScale.PITCH, getAxisScale(Orientation.HORIZONTAL));
            final double logScale = logScale(ValueConverter2.fromUnit(ParameterUnit.SEMITONES, x));
            final double xDb = ValueConverter2.scale(getAxisScale(Orientation.VERTICAL), smoothedSpectrum[destIx]);
            drawTo.accept(toScreenX(xInPixels), toScreenY(xDb) + logScale * heightToDb);
        }
    }

    /**
     * Places bin i at sampleRate × i / (2 × length). For example, with 48000 Hz and 1024 bins, bin
     * 100 sits at 2343.75 Hz.
     */
    private void drawRawLinear(float[] spectrum, PointConsumer drawTo)
    {
        final SpectrumModel model = getSpectrumModel();

        final int fftSize = 1 << model.getFftSize().getExponent();

        final double nyquist = model.getSampleRate().getValue();

        final double binToFrequency = 1.0 / (spectrum.length * 2.0);
        final double heightToDb = 1.0 / getAxisSpan(Orientation.VERTICAL);

        final AxisScale hTransform = getAxisScale(Orientation.HORIZONTAL);
        final AxisScale vTransform = getAxisScale(Orientation.VERTICAL);
        for (int i = 0; i < spectrum.length; ++i)
        {
            final double frequency = nyquist * i * binToFrequency;
            // the horizontal position uses at least 10 Hz
            final double translatedFrequency = ValueConverter2.scale(hTransform, Math.max(10, frequency));
            final double translatedValue = ValueConverter2.scale(vTransform, spectrum[i]);
            drawTo.accept(toScreenX(translatedFrequency), toScreenY(translatedValue) + logScale(Math.max(10, frequency)) * heightToDb);
        }
    }

    /**
     * Nothing is drawn in NONE mode or without a SpectrumColoring ancestor. Both checks return
     * before a gradient is created, so the gradient is only created on the path that disposes it
     * at the end.
     */
    private void paintSpectrum(final GraphicsContext graphics, final float[] spectrum)
    {
        final SpectrumDisplayMode displayMode = SpectrumDisplayMode.fromValue(getDisplayModeValue());
        if (displayMode == SpectrumDisplayMode.NONE || spectrum == null)
        {
            return;
        }

        final SpectrumColoring specColouring = (SpectrumColoring) findAncestor(SpectrumColoring.class);
        if (specColouring == null)
        {
            return;
        }

        Gradient rainbowPaint = null;

        if (getTarget().getColorMode() == ColorMode.FREQUENCY_RAINBOW)
        {
            rainbowPaint = RainbowPaints.create(graphics, specColouring, 0, getWidth());
            graphics.setPaint(rainbowPaint);
        }
        else
        {
            graphics.setColor(getStyle().getColor(this));
        }

        final double borderLower = getLeftInset();
        final double borderRight = getWidth() - getRightInset();
        final double borderUpper = getTopInset();
        final double borderBottom = getHeight() - getBottomInset();

        // The screen y of the value 0, clamped to the inner area. It is the baseline for FILL and
        // BINS.
        final double zero = MathUtil.clamp(
                toScreenY(ValueConverter2.scale(getAxisScale(Orientation.VERTICAL), 0.0)), borderUpper, borderBottom);

        final int borderWidth = (int) graphics.getPixelSize();

        if (displayMode == SpectrumDisplayMode.LINE)
        {
            // save and restore keep the line width, cap and join changes from leaking into later
            // drawing. Points at or past the right border are skipped, and y is clamped to between
            // the top inset and two pixels below the widget height.
            graphics.save();
            drawSpectrum(spectrum, (x, y) ->
            {
                if (x < borderRight)
                {
                    graphics.lineTo(x, MathUtil.clamp(y, borderUpper, getHeight() + 2L));
                }
            });
            graphics.setLineWidth(1 * graphics.getPixelSize());
            graphics.setLineCap(LineCap.BUTT);
            graphics.setLineJoin(LineJoin.BEVEL);
            graphics.stroke();
            graphics.restore();
        }
        else if (displayMode == SpectrumDisplayMode.FILL)
        {
            // Starts and ends the path on the baseline at the left and right borders, so the fill
            // is a closed area under the curve.
            graphics.moveTo(borderLower, zero);
            drawSpectrum(spectrum, (x, y) ->
            {
                if (x < borderRight)
                {
                    graphics.lineTo(x, MathUtil.clamp(y, borderUpper, borderBottom));
                }
            });
            graphics.lineTo(borderRight, zero);
            graphics.fill();
        }
        else if (displayMode == SpectrumDisplayMode.BINS)
        {
            // Each point becomes a bar one pixel-size wide, running from the baseline to the
            // value. Bars of zero height are skipped.
            drawSpectrum(spectrum, (x, y) ->
            {
                if (x >= borderLower && x < borderRight)
                {
                    final double v = MathUtil.clamp(y, borderUpper, borderBottom);
                    final double h = Math.abs(v - zero);
                    if (h > 0)
                    {
                        graphics.rectangle(Math.floor(x), Math.min(v, zero), borderWidth, h);
                    }
                }
            });
            graphics.fill();
        }
        else if (displayMode == SpectrumDisplayMode.DOTS)
        {
            // Each point becomes a square one pixel-size wide. Points at or below the bottom
            // border are skipped.
            drawSpectrum(spectrum, (x, y) ->
            {
                if (x >= borderLower && x < borderRight && y < borderBottom)
                {
                    final double v = MathUtil.clamp(y, borderUpper, borderBottom);
                    graphics.rectangle(Math.floor(x), v, borderWidth, borderWidth);
                }
            });
            graphics.fill();
        }

        if (rainbowPaint != null)
        {
            rainbowPaint.dispose();
        }
    }

    /**
     * Only the LINE mode with data gets a tight region. Every other case repaints the whole
     * widget.
     */
    private Rectangle computeBounds()
    {
        final float[] spectrum = getSpectrum();
        final SpectrumDisplayMode displayMode = getTarget().getDisplayMode();
        if (spectrum == null || spectrum.length <= 0 || displayMode != SpectrumDisplayMode.LINE)
        {
            return new Rectangle(0, 0, getWidth(), getHeight());
        }

        // bounds of the drawn line, expanded by the line's margin
        final long[] bounds = new long[4];
        // The extremes start inverted (left at the width, right at 0, top at the height, bottom at
        // 0) so the first point sets them. Each point widens them by 4 pixels. For example, points
        // spanning x 10–200 and y 30–80 give the region (6, 26, 198, 58) before the intersection.
        bounds[0] = getWidth();// left
        bounds[1] = 0;
        bounds[2] = getHeight(); // top
        bounds[3] = 0;
        final int borderLineWidth = 2 * 2;
        drawSpectrum(spectrum, (x, y) ->
        {
            bounds[0] = Math.min(bounds[0], (long) x - borderLineWidth);
            bounds[1] = Math.max(bounds[1], (long) x + borderLineWidth);
            bounds[2] = Math.min(bounds[2], (long) y - borderLineWidth);
            bounds[3] = Math.max(bounds[3], (long) y + borderLineWidth);
        });

        // If no point was produced, right minus left is negative, and Math.max turns the width and
        // height into 0.
        return new Rectangle(0, 0, getWidth(), getHeight())
                .intersect(bounds[0], bounds[2],
                        Math.max(0, bounds[1] - bounds[0]),
                        Math.max(0, bounds[3] - bounds[2]));
    }

    /**
     * Repainting the old region first erases where the previous line was drawn. Repainting the new
     * region then draws the current line.
     */
    private void updateBounds()
    {
        if (bounds != null)
        {
            repaintRegion(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        }
        bounds = computeBounds();
        if (bounds != null)
        {
            repaintRegion(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        }
    }

    SpectrumModel getSpectrumModel()
    {
        final DataSource dataSource = getTarget().getDataSource();
        // Returns null for any other kind of data source. onConnect, onDisconnect and initFrom
        // check for this before using the model.
        return (dataSource instanceof SpectrumModel)
                ? (SpectrumModel) dataSource
                : null;
    }

    @Override
    protected void applySpectrum(final float[] data)
    {
        super.applySpectrum(data);
        // Runs after the superclass has taken the data, so computeBounds traces the new spectrum.
        updateBounds();
    }

    private Listener2 listener = (Listener2) event ->
    {
        SpectrumModel dataSource = (SpectrumModel) ((ModelEvent) event).getSource();
        float[] spectrums = dataSource.getSpectrumData();
        // The array is cloned so that the widget keeps its own copy of the values rather than
        // holding the model's array.
        setSpectrum(spectrums.clone());
    };

    /**
     * The last region passed to repaintRegion. It is null until updateBounds first runs.
     */
    private Rectangle bounds;
}
