/*
 * Draws a wavetable as waveform curves and marks each playback position on top of them. While
 * loaded, a non-empty path starts an asynchronous load through the shared WavetableLoader, whose
 * listener hands the table back through setTable; unloading clears the table before releasing the
 * load handle. In compact mode every frame is drawn once into an offscreen bitmap keyed by the
 * resolved waveform color. That bitmap is rebuilt after a change of size, table or active state,
 * or of that color, and each paint then strokes one interpolated frame per position entry.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.CompositeOperator;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.PixelFormat;

public class WavetableView extends BaseTableView implements Paintable {

  /**
   * Kept in a field so onDetach removes the same listener instance that onAttach added.
   */
  private ViewEventListener loadCallback = event -> onLoadEvent((ViewEvent) event);

  /**
   * Offscreen ARGB bitmap holding every frame; it is sized to the view and disposed when the size
   * or the table changes.
   */
  private Bitmap bitmapCache;
  /**
   * Set by loadWavetable and cleared by unloadWavetable; loadWavetable requires it to be null.
   */
  private LoadHandle loadHandle;
  private double scale = 1.0;
  /**
   * Color the bitmap was last drawn with; null forces a redraw on the next compact paint.
   */
  private ObjectValue cacheKey;

  public static WavetableView create(final PositionData positions) {
    final WavetableView view = new WavetableView();
    view.init(positions);
    view.finishCreate();

    assert Preconditions.check(view.isValid());
    return view;
  }

  protected WavetableView() {}

  protected final void init(final PositionData positions) {
    super.initBase();
    setPositions(positions);
  }

  @Override
  protected boolean isOpaque() {
    return true;
  }

  @Override
  protected boolean isFocusable() {
    return true;
  }

  @Override
  protected void setPath(final String path) {
    // The old wavetable is unloaded before the superclass stores the new path and the new one is
    // loaded after it, so the old handle is released and loadWavetable reads the new path; an
    // equal path does nothing.
    if (!path.equals(this.path)) {
      if (isLoaded()) {
        unloadWavetable();
      }
      super.setPath(path);
      if (isLoaded()) {
        loadWavetable();
      }
    }
  }

  private void loadWavetable() {
    assert Assertions.check(isLoaded());
    assert Assertions.check(loadHandle == null);
    // An empty path leaves loadHandle null, so no table is shown and a later unload has nothing to
    // release.
    if (!path.isEmpty()) {
      loadHandle =
          WavetableLoader.getInstance()
              .loadAsync(path, new WavetableLoadListener(this));
    }
  }

  private void unloadWavetable() {
    if (loadHandle != null) {
      // The table is cleared before the handle is unloaded, so the view stops referring to it
      // first.
      setTable((WavetableTable) null);
      loadHandle.unload();
      loadHandle = null;
    }
  }

  // Snaps a position in [0, 1] to one of count steps
  public static double quantize(final double value, final int count) {
    // With fewer than two frames there is no step size, so the value passes through unchanged.
    // Otherwise floor(value * count) picks a step and dividing by count - 1 spreads the steps over
    // [0, 1]: with count 4, 0.6 gives floor(2.4) = 2, so 2/3 ≈ 0.667, while 1.0 gives 4/3, which
    // is clamped to 1.0.
    if (count < 2) {
      return value;
    }
    return MathUtil.clamp(
        Math.floor(value * count) * (1.0 / (double) (count - 1)), 0.0, 1.0);
  }

  @Override
  protected void paint(final GraphicsContext canvas) {
    super.paint(canvas);
    final WavetableTable table = getTable();
    if (table == null) {
      return;
    }

    final PositionData positions = getPositions();
    if (!isCompact()) {
      // horizontal center line
      final long halfHeight = getHeight() / 2;
      canvas.setColor(ObjectValue.DEFAULT);
      canvas.moveTo(0.0, halfHeight);
      canvas.lineTo(getWidth(), halfHeight);
      canvas.stroke();
    }

    // The scale multiplies the canvas's current line width at paint time, so setScale acts
    // relative to that width.
    canvas.setLineWidth(scale * canvas.getLineWidth());
    final ObjectValue wavColor = canvas.resolveColor(getColorScheme().colorFor(this));

    if (isCompact()) {
      // All frames are cached in a bitmap that is redrawn only when the color changes
      ensureBitmap(canvas);

      // The bitmap is redrawn only when it is new or the resolved color differs from the one it
      // was last drawn with.
      if (cacheKey == null || !cacheKey.matches(wavColor)) {
        final GraphicsContext offscreen = new com.drarovan.graphics.BitmapGraphicsContext(bitmapCache, null);
        // SOURCE replaces pixels instead of blending, so the transparent fill erases the old
        // curves; OVER is restored for drawing the new ones.
        offscreen.setOperator(CompositeOperator.SOURCE);
        offscreen.rectangle(0, 0, getWidth(), getHeight());
        offscreen.setSourceRgba(0, 0, 0, 0);
        offscreen.fill();
        offscreen.setOperator(CompositeOperator.OVER);
        // Opacity falls as the frame count grows so overlapping curves stay readable: 16 frames
        // give 2 × 16^-0.55 ≈ 0.44, 256 frames about 0.095, and 8 or fewer frames hit the 0.5 cap.
        final float alpha =
            (float) Math.min(0.5, Math.pow(table.frameCount(), -0.55) * 2.0);
        offscreen.setColor(wavColor.withAlpha(alpha));
        if (isCircular()) {
          drawTableRadial(offscreen, table);
        } else {
          drawTableLinear(offscreen, table);
        }

        offscreen.dispose();
        cacheKey = wavColor;
      }
      bitmapCache.drawTo(canvas, 0, 0);
    }
    if (positions == null) {
      return;
    }

    final int count = positions.size();
    for (int indx = 0; indx < count; ++indx) {
      // Only the first value of each entry is used, clamped into [0, 1] before it is optionally
      // snapped to frame steps.
      float position =
          MathUtil.clamp(positions.value(indx, 0), 0.0f, 1.0f);
      if (isQuantized()) {
        position = (float) quantize(position, table.frameCount());
      }
      canvas.setColor(wavColor);
      if (isCircular()) {
        drawFrameRadial(canvas, table, position);
      } else {
        drawFrameLinear(canvas, table, position);
      }
    }
  }

  private void ensureBitmap(final GraphicsContext canvas) {
    // A bitmap whose size no longer matches the view is replaced, and cacheKey is reset so the new
    // bitmap gets drawn.
    if ((bitmapCache == null)
        || bitmapCache.getHeight() != getHeight()
        || bitmapCache.getWidth() != getWidth()) {
      releaseBitmap();
      bitmapCache = canvas.createBitmap((int) getWidth(), (int) getHeight(),
          PixelFormat.ARGB32);
      cacheKey = null;
    }
  }

  @Override
  public void setBounds(final long left, final long top, final long width,
      final long height) {
    final long currWidth = getWidth();
    final long currHeight = getHeight();
    // Dropping the bitmap on a size change makes ensureBitmap allocate one at the new size on the
    // next compact paint.
    if (currWidth != width || currHeight != height) {
      releaseBitmap();
    }

    super.setBounds(left, top, width, height);
  }

  private boolean isCircular() {
    return false;
  }

  private void drawFrameLinear(final GraphicsContext canvas, final WavetableTable table,
      final float position) {
    final int sampleCount = table.sampleCount();
    // Each sample adds one path point, and the stroke after the loop draws the frame as one open
    // polyline.
    for (int sampleIndx = 0; sampleIndx < sampleCount; ++sampleIndx) {
      final float amp = table.interpolatedSample(position, sampleIndx);
      canvas.addPoint(linearPoint(sampleIndx, sampleCount, amp, position));
    }
    canvas.stroke();
  }

  private void drawTableLinear(final GraphicsContext canvas, final WavetableTable table) {
    final int frameCount = table.frameCount();
    final int sampleCount = table.sampleCount();
    for (int frameIndx = 0; frameIndx < frameCount; ++frameIndx) {
      // Frames are spread evenly over positions 0 to 1, and a single frame sits at 0: with 5
      // frames, frame 2 gets 0.5.
      final float position = (frameCount == 1) ? 0.0f : frameIndx / (frameCount - 1f);
      for (int sampleIndx = 0; sampleIndx < sampleCount; ++sampleIndx) {
        final float amp = table.sample(frameIndx, sampleIndx);
        canvas.addPoint(linearPoint(sampleIndx, sampleCount, amp, position));
      }
      canvas.stroke();
    }
  }

  private void drawFrameRadial(final GraphicsContext canvas, final WavetableTable table,
      final float position) {
    final int sampleCount = table.sampleCount();
    for (int sampleIndx = 0; sampleIndx < sampleCount; ++sampleIndx) {
      final float amp = table.interpolatedSample(position, sampleIndx);
      canvas.addPoint(radialPoint(sampleIndx, sampleCount, amp, position));
    }
    // closePath joins the last sample to the first, so each frame forms a closed loop.
    canvas.closePath();
    canvas.stroke();
  }

  private void drawTableRadial(final GraphicsContext canvas, final WavetableTable table) {
    final int frameCount = table.frameCount();
    final int sampleCount = table.sampleCount();
    for (int frameIndx = 0; frameIndx < frameCount; ++frameIndx) {
      final float position = frameIndx / (frameCount - 1f);
      for (int sampleIndx = 0; sampleIndx < sampleCount; ++sampleIndx) {
        final float amp = table.sample(frameIndx, sampleIndx);
        canvas.addPoint(radialPoint(sampleIndx, sampleCount, amp, position));
      }
      canvas.closePath();
      canvas.stroke();
    }
  }

  private DoublePoint linearPoint(final int sampleIndx, final int sampleCount,
      final float amp, final float position) {
    // In normal mode the curve spans the full width, and an amplitude of ±1 moves it half of the
    // half-height. In compact mode it spans 3/4 of the half-width on each side, moves half a
    // half-width right and a full half-height up as position goes from 0 to 1, and slants by 1/8
    // of the half-height, so the frames appear staggered diagonally.
    final long halfWidth = getWidth() / 2;
    final long halfHeight = getHeight() / 2;
    final boolean isCompact = isCompact();
    final double hf = isCompact ? 3.0 / 4.0 : 1.0;
    final double hs = isCompact ? 1.0 / 2.0 : 0.0;
    final double vf = isCompact ? 1.0 / 4.0 : 1.0 / 2.0;
    final int vs = isCompact ? -1 : 0;
    final double corr = isCompact ? 1.0 / 8.0 : 0.0;

    // Maps the sample index, not the amplitude, onto [-1, 1]: with 5 samples, index 0 gives -1,
    // index 2 gives 0 and index 4 gives 1.
    final float scaledAmp = 2.0f * (sampleIndx / (sampleCount - 1f)) - 1f;
    return new DoublePoint(
        halfWidth + scaledAmp * hf * halfWidth + (position - 0.5) * halfWidth * hs,
        halfHeight - amp * vf * halfHeight + (position - 0.5) * halfHeight * vs
            + corr * scaledAmp * halfHeight);
  }

  private DoublePoint radialPoint(final int sampleIndx, final int sampleCount,
      final float amp, final float position) {
    final long halfHeight = getHeight() / 2;
    final long halfWidth = getWidth() / 2;
    // Samples are spread over one full turn, with x taken from sin and y from -cos. The amplitude
    // scales a base radius of 0.7 × the smaller half-dimension by 1 + 0.55 × amp, and position
    // moves the center right and up by at most 0.375 of each half-dimension.
    final double radius = Math.min(halfHeight, halfWidth) * 0.7;
    final double ampScale = 0.55;

    final double centerFrac = 0.75;
    final double angle = ((float) sampleIndx / (float) (sampleCount - 1)) * Math.PI * 2.0;
    final double x = halfWidth + (centerFrac * halfWidth * (position - 0.5));
    final double y =
        halfHeight - (centerFrac * halfHeight * (position - 0.5));
    final double ampMulti = 1.0 + ampScale * amp;
    return new DoublePoint(x + (radius * ampMulti * Math.sin(angle)),
        y - (radius * ampMulti * Math.cos(angle)));
  }

  @Override
  protected void setActive(final boolean active) {
    super.setActive(active);
    // Clearing cacheKey forces the compact bitmap to be redrawn on the first paint after the
    // active state changes.
    cacheKey = null;
    invalidate();
  }

  @Override
  protected Size getMinSize() {
    return sizeOf(20, 10);
  }

  @Override
  protected Size getPreferredSize() {
    return sizeOf(50, 20);
  }

  @Override
  protected Size getMaxSize() {
    return Size.unbounded();
  }

  @Override
  protected void onTableChanged(final WavetableTable table) {
    super.onTableChanged(table);
    // New table data makes every cached frame stale, so the bitmap is dropped and ensureBitmap
    // rebuilds it on the next paint.
    releaseBitmap();
    invalidate();
  }

  @Override
  protected void setModel(final ViewModel model) {
    super.setModel(model);
    // loadWavetable asserts that the view is loaded and that no handle is held, so a model must
    // only be set under those conditions.
    loadWavetable();
    releaseBitmap();
  }

  @Override
  protected void dispose() {
    unloadWavetable();
    releaseBitmap();
    super.dispose();
  }

  @Override
  protected void onAttach() {
    super.onAttach();
    // The listener is added only when an observable exists, and its subscription is activated only
    // while observed; onDetach undoes both steps in the same way.
    if (observable != null) {
      observable.addListener(loadCallback);
      if (isObserved()) {
        observable.getSubscription().activate();
      }
    }
  }

  @Override
  protected void onDetach() {
    super.onDetach();
    if (observable != null) {
      observable.removeListener(loadCallback);
      if (isObserved()) {
        observable.getSubscription().deactivate();
      }
    }
  }

  private void releaseBitmap() {
    if (bitmapCache != null) {
      bitmapCache.dispose();
      bitmapCache = null;
    }
  }

  @Override
  public String describe() {
    final WavetableTable wavetable = getTable();
    // Reports frames by samples, for example "Table Size: 256 x 2048", and falls back to the base
    // text when there is no table.
    return wavetable != null
        ? "Table Size: " + wavetable.frameCount() + " x "
            + wavetable.sampleCount()
        : super.describe();
  }

  public void setScale(final double scale) {
    this.scale = scale;
    invalidate();
  }

  private void onLoadEvent(final ViewEvent event) {
    // Any event from the observable triggers a full refresh; the event itself is ignored.
    refresh();
  }
}
