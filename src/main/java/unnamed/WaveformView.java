/*
 * Draws one channel of a waveform as a row of vertical bars one unit wide, each spanning a top and
 * bottom value. The data comes from a WaveformRenderer, which is used only when it is the model's
 * data source. paint copies the channel's value pairs into the cached points array, converts them
 * from the source's value curve to the target's, and scales them to pixels. It does this only from
 * the index dirtyFrom onward, and passes the visible slice to drawSegments. The view listens to
 * the renderer while attached and reports its pixel width as the sample count it wants. Scrolling,
 * a new renderer version, a width change and the scaling setters each decide how much must be
 * recomputed.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;

public class WaveformView extends WaveformViewBase implements WaveformListener, WaveformDisplay {
  /**
   * Same construction order as the curve views: init, then completeInit, then an assertion-only
   * check of the init state.
   */
  public static WaveformView create(WaveformModel environment) {
    final WaveformView view = new WaveformView();
    view.init(environment);
    view.completeInit();
    assert InitChecks.isValid(view.getInitState());
    return view;
  }

  protected WaveformView() {
  }

  protected final void init(WaveformModel environment) {
    super.initWaveformView(environment);
    setupWaveformStyle();
  }

  @Override
  protected void onAttached() {
    super.onAttached();
    final WaveformRenderer sharedSource = getRenderer();
    // Registers only when the data source is a WaveformRenderer. With any other source the view
    // stays unregistered, and paint draws nothing beyond the base.
    if (sharedSource != null) {
      sharedSource.addListener(this);
    }
  }

  @Override
  protected void onDetached() {
    // Unregisters before the base detach runs, which is onAttached's order reversed.
    final WaveformRenderer sharedSource = getRenderer();
    if (sharedSource != null) {
      sharedSource.removeListener(this);
    }
    super.onDetached();
  }

  private WaveformRenderer getRenderer() {
    if (!(getModel().getDataSource() instanceof WaveformRenderer renderer)) {
      return null;
    }
    return renderer;
  }

  /**
   * The width last handed out by getRequestedSampleCount. paint compares the current width against
   * it and invalidates the renderer's samples when they differ.
   */
  private int lastLength = 0;
  /**
   * Cached points, two floats per point, holding converted and pixel-scaled values. The array is
   * replaced only when it is too small.
   */
  private float[] points;
  /**
   * The renderer version seen at the last copy. It is set to -1 while scrolling.
   */
  private int sourceVersion = 0;
  /**
   * Index of the first point that must be copied and converted again; 0 means all points.
   */
  private int dirtyFrom = 0;

  @Override
  protected void paint(GraphicsContext canvas) {
    super.paint(canvas);

    final WaveformRenderer renderer = getRenderer();
    if (renderer == null) {
      return;
    }

    final int width = (int) getWidth();
    if (lastLength != width) {
      // Recreate sample data
      renderer.invalidateSamples();
    }

    final WaveformModel source = getModel();

    // While scrolling, every paint copies again from point 0. Otherwise a new renderer version
    // restarts the copy, and an unchanged version keeps the dirtyFrom left by the last paint.
    if (renderer.isScrolling()) {
      sourceVersion = -1;
      dirtyFrom = 0;
    } else {
      final int newVersion = renderer.getVersion();
      if (newVersion != sourceVersion) {
        sourceVersion = newVersion;
        dirtyFrom = 0;
      }
    }

    // Counts points, not floats.
    int cachedLength;
    if (points != null && canReusePoints()) {
      // Re-use the existing points
      cachedLength = points.length / 2;
    } else {
      // Copy data from renderer
      final float[] sourcePoints = renderer.getSamples();
      final int realSamples = renderer.getSampleCount();
      final int samplesSkip = renderer.getChannelCount();

      assert Assertions.check(realSamples <= sourcePoints.length / 2);

      // Returns before drawing and before dirtyFrom is updated, so the next copy starts from the
      // same point.
      if (realSamples == 0 || width == 0) {
        return;
      }

      cachedLength = realSamples;
      final int maxElements = 2 * Math.max(realSamples, width); // We have 2 elements per point
      // A new array holds zeros until it is filled from dirtyFrom onward.
      if (points == null || points.length < maxElements) {
        points = new float[maxElements];
      }

      // Copy the values of the selected channel
      final int elementSkip = 2 * samplesSkip;
      // Source samples are interleaved by channel, with two floats per channel. With 2 channels
      // and channelIndex 1, elementSkip is 4 and valueOffset is 2, so samples 0, 1 and 2 read
      // source pairs at 2, 6 and 10 into destination pairs at 0, 2 and 4.
      final int valueOffset = channelIndex * 2;
      // Copying starts at dirtyFrom, so points before it keep the converted values from an earlier
      // paint.
      int cachedIndex = dirtyFrom;
      for (int srcIndex = valueOffset + elementSkip * cachedIndex;
          cachedIndex < realSamples; srcIndex += elementSkip, ++cachedIndex) {
        final int destIndex = cachedIndex * 2;

        assert Assertions.check(!Float.isNaN(sourcePoints[srcIndex]));
        assert Assertions.check(!Float.isNaN(sourcePoints[srcIndex + 1]));

        points[destIndex] = sourcePoints[srcIndex];
        points[destIndex + 1] = sourcePoints[srcIndex + 1];
      }

      // Convert from the source's value curve to the target's value curve
      final ValueCurve sourceCurve = source.getSourceCurve();
      // A target that is not a CurveTarget counts as linear. The curves are compared by reference,
      // and the conversion runs only when they differ.
      ValueCurve targetCurve = ValueCurve.LINEAR;
      if (source.getTarget() instanceof CurveTarget curveTarget) {
        targetCurve = curveTarget.getCurve();
      }
      if (sourceCurve != targetCurve) {
        int cachedDataIndex = dirtyFrom * 2;
        for (; cachedDataIndex < realSamples * 2; cachedDataIndex++) {
          final double v = ValueConverter2.convert(points[cachedDataIndex], sourceCurve, targetCurve);
          points[cachedDataIndex] = (float) v;
        }
      }

      // Convert Y values to pixel values
      final float scale = (float) getPixelScale();
      final float offset = (float) getPixelOffset();
      // As with the curve conversion, only elements from dirtyFrom onward are scaled, so each
      // newly copied element is converted and scaled exactly once.
      int cachedDataIndex = dirtyFrom * 2;
      for (; cachedDataIndex < realSamples * 2; cachedDataIndex++) {
        points[cachedDataIndex] = points[cachedDataIndex] * scale + offset;
      }
    }

    // For width 200 with 250 points, scrolling draws points 50 to 249 (the newest) and otherwise
    // draws points 0 to 199. With 150 points, scrolling sets tail to 50 so the bars end at the
    // right edge; otherwise they start at the left edge.
    int length = cachedLength;
    int offset = 0;
    int tail = 0;
    if (cachedLength > width) {
      // more points than width: while scrolling, show only the newest ones
      if (renderer.isScrolling()) {
        offset = cachedLength - width;
      }
      length = width;
    } else if (cachedLength < width) {
      // fills empty space if we do scrolling
      if (renderer.isScrolling()) {
        tail = width - cachedLength;
      }
    }

    assert Assertions.check(length > 0);

    final ObjectValue painter = getPainter();
    canvas.setColor(painter.withAlpha((float) getOpacity()));
    drawSegments(canvas, points, offset * 2, length * 2, tail);
    // When not scrolling, the next copy starts at index length, unless a new version or a reset
    // sets dirtyFrom back to 0.
    dirtyFrom = renderer.isScrolling() ? 0 : length;
  }

  /**
   * Draws one vertical bar per point from an array of points.
   * Each point is a pair of top and bottom values.
   */
  private void drawSegments(GraphicsContext canvas, float[] source, int srcOffset, int elementCount, int tail) {
    // Offset and count are in floats, not points, and must be even so that each step reads one top
    // and bottom pair.
    assert Assertions.check(elementCount > 1);
    assert Assertions.check(elementCount % 2 == 0);
    assert Assertions.check(srcOffset % 2 == 0);
    // End index of the elements to draw
    final int endIndex = srcOffset + elementCount;
    // The maximum amount of space we have available
    final double maxSpaceY = getAvailableHeight();
    // Lower limit of the drawing range
    final long startAt = getTopInset();
    // Distance of the upper limit from the available space
    final long center = getBottomInset();
    // Initialize the drawing position, reflecting the "tail" for drawing only at the end of the data
    double xLeft = (double) tail;
    double prevCalcYTop = MathUtil.clamp(valueToY((double) source[srcOffset]), 0.0, maxSpaceY);
    double prevCalcYBottom = MathUtil.clamp(valueToY((double) source[srcOffset]), 0.0, maxSpaceY);

    // Minimum bar height, multiplied by the canvas scale factor.
    final double threshhold = getModel().getMinimumBarHeight() * canvas.getScaleFactor();

    assert Assertions.check(xLeft >= 0.0);
    assert Assertions.check(endIndex <= source.length);

    final double centerY = MathUtil.clamp(valueToY(getCenterValue()), startAt, maxSpaceY - center);

    final boolean outline = isOutlineMode();

    for (int i = srcOffset; i < endIndex; i += 2) {
      final float y1 = source[i];
      final float y2 = source[i + 1];

      // Both ends are clamped to the band from the top inset to the available height less the
      // bottom inset.
      double calcYTop = MathUtil.clamp(valueToY(y1), startAt, maxSpaceY - center);
      double calcYBottom = MathUtil.clamp(valueToY(y2), startAt, maxSpaceY - center);

      // Adjust to our pix threshhold
      assert Assertions.check(Double.isFinite(calcYTop));
      assert Assertions.check(Double.isFinite(calcYBottom));

      double yDiff = calcYTop - calcYBottom;
      // Short bars are widened evenly about their middle. Top 10, bottom 9 and threshold 3 give a
      // difference of 1 and an adjustment of 2, so the bar runs from 8 to 11, exactly 3 high.
      if (yDiff < threshhold) {
        final double adjustThreshhold = (threshhold - yDiff);
        calcYTop += adjustThreshhold * .5;
        calcYBottom -= adjustThreshhold * .5;
      }

      assert Assertions.check(calcYTop > calcYBottom);

      // Extend to the last rendered range so that neighbouring bars connect
      final double drawTop = i > srcOffset ? Math.max(calcYTop, prevCalcYBottom) : calcYTop;
      // If the previous bar spans 20 to 30 and this one spans 40 to 50, the bar is drawn from 30
      // to 50 and touches the previous top. The first bar has no previous range and is drawn as
      // calculated.
      final double drawBottom = i > srcOffset ? Math.min(calcYBottom, prevCalcYTop) : calcYBottom;

      if (outline) {
        // Render outline
        final double topY = Math.max(centerY + 1, drawTop);
        // In outline mode the drawn range is stretched to take in centerY - 1 to centerY + 1, so
        // every bar covers the centre band.
        final double bottomY = Math.min(centerY - 1, drawBottom);
        if (topY != bottomY) {
          canvas.addRect(xLeft, bottomY, 1, topY - bottomY);
        }
      } else { // Solid
        canvas.addRect(xLeft, drawBottom, 1, drawTop - drawBottom);
      }

      // Each point takes one unit of width, so the bars end at tail plus the point count.
      xLeft += 1.0;

      prevCalcYTop = calcYTop;
      prevCalcYBottom = calcYBottom;
    }

    assert Assertions.check(xLeft <= getWidth());
    // All rectangles are gathered in one path and filled in a single call with the colour set in
    // paint.
    canvas.fill();
  }

  /**
   * Preferred and minimum size are both 50 by 25, and both maximum sizes are unbounded.
   */
  @Override
  protected com.drarovan.base.geom.Size computePreferredSize() {
    return new com.drarovan.base.geom.Size(50, 25);
  }

  @Override
  protected com.drarovan.base.geom.Size computeMaximumSize() {
    return new com.drarovan.base.geom.Size(Long.MAX_VALUE, Long.MAX_VALUE);
  }

  @Override
  protected com.drarovan.base.geom.Size computeMinimumSize() {
    return new com.drarovan.base.geom.Size(50, 25);
  }

  @Override
  protected com.drarovan.base.geom.Size computeMaximumPreferredSize() {
    return new com.drarovan.base.geom.Size(Long.MAX_VALUE, Long.MAX_VALUE);
  }

  public ObjectValue getPainter() {
    return getColor().resolve(this);
  }

  private final java.util.Map<String, WidgetProperty> properties = new java.util.HashMap<>();

  /** The property of the name, made when first asked for; the view paints again when one changes. */
  private WidgetProperty property(final String name) { return properties.computeIfAbsent(name, key -> new WidgetProperty(this, null)); }

  /** The colour of the waveform: the colour property's where it holds one. */
  @Override
  public ColorRef getColor() { final ObjectValue color = property("color").getColor(null); return color != null ? view -> color : super.getColor(); }

  /**
   * These accessors share one map, so each name returns the same WidgetProperty on every call.
   */
  public WidgetProperty valueProperty() { return property("value"); }

  public WidgetProperty colorProperty() { return property("color"); }

  public WidgetProperty timeProperty() { return property("time"); }

  public WidgetProperty labelProperty() { return property("label"); }

  public WidgetProperty indexProperty() { return property("index"); }

  public WidgetProperty textProperty() { return property("text"); }

  public WidgetProperty gridProperty() { return property("grid"); }

  public WidgetProperty holdProperty() { return property("hold"); }

  @Override
  public void onDataChanged() {
    repaint();
  }

  /**
   * Records the width it hands to the renderer, which paint later compares with the current width.
   * It is valid only while the view is attached.
   */
  @Override
  public int getRequestedSampleCount() {
    assert Assertions.check(isAttached());
    lastLength = (int) getWidth();
    return lastLength;
  }

  /**
   * Each setter below changes how values are drawn. reset sets dirtyFrom to 0, so the next copy
   * converts and scales all points again from the start, and then repaints.
   */
  @Override
  protected void setOutlineMode(boolean value) {
    super.setOutlineMode(value);
    reset();
  }

  @Override
  protected void setMinimum(double _value) {
    super.setMinimum(_value);
    reset();
  }

  @Override
  protected void setMaximum(double _value) {
    super.setMaximum(_value);
    reset();
  }

  @Override
  protected void setVerticalZoom(double _value) {
    super.setVerticalZoom(_value);
    reset();
  }

  @Override
  protected void setVerticalOffset(double _value) {
    super.setVerticalOffset(_value);
    reset();
  }

  @Override
  public void setPosition(Position position) {
    super.setPosition(position);
    reset();
  }

  private void reset() {
    dirtyFrom = 0;
    repaint();
  }
}
