package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.RandomAccess;
import java.util.function.BiConsumer;

import com.drarovan.base.geom.Corner;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Rectangle;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.GraphicsContext;

public class LinearLayout extends BaseLayoutContainer implements WidgetLayout , EdgeSelectionProvider{
	private SizeProvider sizeProvider;
	public static LinearLayout createWithOrientation(final Orientation orientation) {
		final LinearLayout layout = new LinearLayout();
		layout.initOrientation(orientation);
		layout.finishInitialization();
		// Consistency is checked only after finishInitialization, once orientation and flags are
		// set.
		assert Assert.check(layout.isConsistent());
		return layout;
	}
	public static LinearLayout createHorizontal() {
		return createWithOrientation(Orientation.HORIZONTAL);
	}
	public static LinearLayout createHorizontalWithSpacing(final int i) {
		final LinearLayout lay = createWithOrientation(Orientation.HORIZONTAL);
		lay.applySpacing(i);
		return lay;
	}
	public static LinearLayout createDefault() {
		return createHorizontal();
	}
	public static LinearLayout createVertical() {
		return createWithOrientation(Orientation.VERTICAL);
	}
	public static LinearLayout createVerticalWithSpacing(final int i) {
		final LinearLayout lay = createWithOrientation(Orientation.VERTICAL);
		lay.applySpacing(i);
		return lay;
	}
	public static LinearLayout createHorizontalWith(final int spacing, final Widget... widgets) {
		return createWith(Orientation.HORIZONTAL, spacing, widgets);
	}
	
	public static LinearLayout createVerticalWith(final int spacing, final Widget... widgets) {
		return createWith(Orientation.VERTICAL, spacing, widgets);
	}
	public static LinearLayout createWith(final Orientation orientation, final int spacing, final Widget... widgets) {
		final LinearLayout lay = createWithOrientation(orientation);
		lay.applySpacing(spacing);
		for (final Widget w : widgets) {
			lay.addWidget(w);
		}
		return lay;
	}
	protected LinearLayout() {
		super();
	}
	protected final void initOrientation(final Orientation orientation) {
		initDefaults();
		initLayoutFlags();
		horizontal = orientation.isHorizontal();
	}
	public void addWidgetWithSize(final Widget nvt, final float sizeFraction) {
		WidgetSizing.setWeight(nvt, sizeFraction);
		addWidget(nvt);
	}
	@Override
	protected void setSpacing(final int spacing2) {
		// Each of these setters invalidates the layout after the superclass stores the value, so
		// the next layout pass uses the new setting.
		super.setSpacing(spacing2);
		invalidateLayout();
	}
	@Override
	protected void setPadding(final float padding2) {
		super.setPadding(padding2);
		invalidateLayout();
	}
	@Override
	protected void setFillAvailable(final boolean filler) {
		super.setFillAvailable(filler);
		invalidateLayout();
	}
	
	@Override
	public float getMinimumExtent() {
		return isHorizontalLayout() ? super.getMinimumExtent() : getFixedExtent();
	}
	@Override
	public float getMaximumExtent() {
		return isHorizontalLayout() ? getFixedExtent() : super.getMaximumExtent();
	}
	@Override
	protected void layoutChildren() {
		final Orientation orientation = getOrientation();
		final List<Widget> resizableWidgets = new ArrayList<>(getWidgetCount());
		for (final Widget w : (List<Widget>) getWidgets()) {
			if (isIncluded(w)) {
				resizableWidgets.add(w);
			}
		}
		// Layout parallel direction
		SizeDistributor.distribute(resizableWidgets, this, 0L, getLength(orientation),
				(int) getGapSize(), 0.0f, orientation);
		// With a fixed cross size, children are not aligned across; only the pass along the axis
		// runs.
		if (hasFixedCrossSize()) {
			return; // all done
		}
		final Orientation capendicularOrientation = orientation.perpendicular();
		SizeDistributor.alignAcross(resizableWidgets, 0L, getLength(capendicularOrientation),
				capendicularOrientation);
	}
	
	public long getGapSize() {
		// A size provider, when set, replaces the default gap computed from the spacing.
		if (sizeProvider != null) {
			return sizeProvider.computeGap(getSpacing(), getSpacingScale());
		}
		return gapSizeFor(getSpacing());
	}
	
	@Override
	protected Size computeMaximumLength() {
		return computeLength(LengthMode.MAXIMUM_LENGTH, false, usesLargestCrossSize());
	}
	@Override
	protected Size computeUsefulMaximumLength() {
		return computeLength(LengthMode.USEFUL_MAXIMUM_LENGTH, false, usesLargestCrossSize());
	}
	@Override
	protected Size computeMinimumLength() {
		return computeLength(LengthMode.MINIMUM_LENGTH, isUniformSizing(), true);
	}
	@Override
	protected Size computePreferredLength() {
		return computeLength(LengthMode.PREFERRED_LENGTH, isUniformSizing(), usesLargestCrossSize());
	}
	private Size computeLength(final LengthMode mode, final boolean
			considerFillAvailable, final boolean considerWidthsAndHeights) {
		long maxAlongWidgetLength = 0;
		final Orientation orientation = getOrientation();
		// The first pass uses isIncluded, while the summing pass uses isLengthApplicable, which
		// subclasses may narrow.
		if (considerFillAvailable) {
			for (int i = 0; i < getWidgetCount(); ++i) {
				final Widget w = getWidget(i);
				if (!isIncluded(w)) {
					continue; // skip this widget
				}
				maxAlongWidgetLength = Math
						.max(maxAlongWidgetLength, w.measure(mode, orientation));
			}
		}
		long sumAlongWidgetLength = 0;
		long maxAcrossWidgetLength = 0;
		int nGaps = 0;
		Widget prevW = null;
		for (int i = 0; i < getWidgetCount(); ++i) {
			final Widget w = getWidget(i);
			if (!isLengthApplicable(w, mode)) {
				continue;
			}
			long alongWidgetLength;
			if (considerFillAvailable) {
				// Under uniform sizing every widget asks for the largest measured length, clamped
				// to its own bounds. Example: lengths 30 and 50 give 50 each, except a widget
				// whose maximum is 40, so the sum is 90.
				alongWidgetLength = MathUtil.clamp(maxAlongWidgetLength,
						w.getMinimumLength(orientation), w.getMaximumLength(orientation));
				sumAlongWidgetLength = MathUtil.add(
						sumAlongWidgetLength, alongWidgetLength);
			} else {
				alongWidgetLength = lengthOf(w, mode, orientation);
				sumAlongWidgetLength = MathUtil.add(
						sumAlongWidgetLength, alongWidgetLength);
			}
			final long acrossWidgetLength = lengthOf(w, mode,
					orientation.perpendicular());
			if (considerWidthsAndHeights) {
				maxAcrossWidgetLength = Math.max(maxAcrossWidgetLength,
						acrossWidgetLength);
			} else { // smallest non-zero cross length
				// A zero length never becomes the running minimum. While the value is still 0 it
				// is replaced, so the result is the smallest non-zero cross length.
				if (maxAcrossWidgetLength == 0L) {
					// First one
					maxAcrossWidgetLength = acrossWidgetLength;
				} else if (acrossWidgetLength > 0L) {
					maxAcrossWidgetLength = Math.min(maxAcrossWidgetLength,
							acrossWidgetLength);
				}
			}
			// Gaps are counted only between widgets with a positive length along the axis, and
			// only when needsGapBetweenWidgets agrees. Example: lengths 20, 0, 30 with gap 4 give
			// 50 + 1 * 4 = 54.
			if (alongWidgetLength > 0) {
				if ((prevW != null)
						&& needsGapBetweenWidgets(prevW, w)) {
					++nGaps;
				}
				prevW = w;
			} // else skip this widget
		}
		// The smallest-cross mode is still held to the layout's lower bound across.
		if (!considerWidthsAndHeights) {
			maxAcrossWidgetLength = Math.max(
					getLowerBound(orientation.perpendicular()), maxAcrossWidgetLength);
		}
		return orientation.toSize(
				MathUtil.add(sumAlongWidgetLength, nGaps
						* getGapSize()), maxAcrossWidgetLength);
	}
	protected boolean isLengthApplicable(final Widget nvt, final LengthMode mode) {
		return isIncluded(nvt);
	}
	protected long lengthOf(final Widget w, final LengthMode mode,
			final Orientation orientation) {
		return w.measure(mode, orientation);
	}
	/**
	 * Returns true if a gap should be inserted between the two given widgets.
	 * The default implementation returns true if neither widget is a spacer.
	 * This is also used to take gaps between widgets into account during
	 * length computations.
	 * 
	 * @param p1
	 *            a non-null Widget
	 * @param p2
	 *            a non-null Widget
	 */
	@Override
	public boolean needsGapBetweenWidgets(final Widget p1, final Widget p2) {
		assert Assert.check(p1 != null);
		assert Assert.check(p2 != null);
		return !p1.isSpacer() && !p2.isSpacer();
	}
	/**
	 * Adds a span covering the single given position to this container.
	 * 
	 * @param position
	 *            a non-negative layout coordinate
	 */
	public final LongRange spanOf(final long position) {
		assert (Assert.check(position >= 0L));
		return spanBetween(position, position);
	}
	/**
	 * Creates a span for the given range and adds it to this container.
	 * 
	 * @return the span, already added to this container
	 */
	public LongRange spanBetween(final long start, final long end) {
		final LongRange nvt = createSpan(start, end);
		addWidget(nvt);
		return nvt;
	}
	/**
	 * Creates a span for the given range without adding it to this
	 * container. The kind of span depends on {@link #getOrientation()}.
	 */
	public LongRange createSpan(final long start, final long end) {
		LongRange span;
		if (getOrientation().isHorizontal()) {
			span = ProportionalSpans.create(start, end);
		} else {
			span = FixedSpans.create(start, end);
		}
		// Weight 0 keeps the span at its own length instead of sharing leftover room during
		// distribution.
		WidgetSizing.setWeight(span, 0.0f);
		return span;
	}
	/**
	 * Adds a span starting at the given position with an unbounded end.
	 * 
	 * @see #spanBetween(long, long)
	 */
	public final LongRange spanFrom(final long start) {
		// Long.MAX_VALUE marks the end as unbounded.
		return spanBetween(start, Long.MAX_VALUE);
	}
	/**
	 * Adds an unbounded span starting at zero.
	 * 
	 * @see #spanBetween(long, long)
	 */
	public final LongRange spanFromZero() {
		return spanFrom(0L);
	}

	public Orientation getOrientation() {
		return Orientation.fromHorizontal(horizontal);
	}
	public void setOrientation(final Orientation orientation) {
		setHorizontal(orientation.isHorizontal());
	}
	/**
	 * Returns the index of the visible widget that accepts a hit at the given
	 * point, or -1 if there is none.
	 */
	@Override
	public int widgetIndexAt(final double xPos, final double yPos, final int start) {
		final double pos; // along direction
		pos = horizontal ? xPos : yPos;
		// Only widgets up to index start are searched.
		final int wIdx = binarySearchWidget(pos, 0, start);
		if (wIdx >= 0) {
			final Widget w = (Widget) widgets
					.get(wIdx);
			assert Assert.check(w.isVisible());
			assert Assert.check(w.getPosition(getOrientation()) <= pos
					&& w.getPosition(getOrientation()) + w.getLength(getOrientation()) >= pos);
			// The hit test runs in the widget's own coordinates, so the widget origin is
			// subtracted first.
			final double x = xPos - w.getX();
			final double y = yPos - w.getY();
			if (w.containsPoint(x, y) && w.acceptsHit(x, y)) {
				return wIdx;
			}
		}
		return -1;
	}
	/**
	 * Returns the index of the widget at the given position along the layout
	 * direction, or a negative value as described in
	 * {@link #binarySearchWidget(double, int, int)}.
	 * 
	 * @param position
	 *            A coordinate along the {@link #getOrientation() orientation}.
	 */
	public int indexAtPosition(final double position) {
		// A missing widget list reports the same result as an empty one.
		if (widgets == null) {
			return -1;
		}
		return binarySearchWidget(position, 0, widgets.size() - 1);
	}
	/**
	 * Tests if the given widget takes part in position searches: it must be
	 * visible and included in the layout.
	 */
	private boolean isVisibleWidget(final Widget w) {
		return (w.isVisible()) && (isIncluded(w));
	}
	/**
	 * Binary searches the widget at the given coordinate along the layout
	 * direction, skipping widgets that are not visible.
	 * 
	 * @param position
	 *            a non-negative coordinate along the orientation of this
	 *            layout
	 * @param fromIdxIn
	 *            the first index to search
	 * @param toIdxIn
	 *            the last index to search
	 * @return the index of the widget containing the position, or
	 *         {@code -(insertion index + 1)} if no widget contains it
	 */
	public int binarySearchWidget(final double position,
			final int fromIdxIn, final int toIdxIn) {
		if (widgets == null
				|| widgets.size() == 0) {
			return -1;
		}
		assert (Assert.check(widgets instanceof RandomAccess));
		assert (Assert.check(fromIdxIn >= 0));
		assert (Assert.check(toIdxIn < widgets.size()));
		assert (Assert.check(position >= 0));
		assert (Assert.check(position <= getLength(getOrientation())));
		int topmostIdx, bottommostIdx, centerIdx;
		Widget centralWidget;
		final Orientation bsdDirection = getOrientation();
		// Find the first visible widget
		topmostIdx = fromIdxIn;
		centralWidget = (Widget) widgets.get(topmostIdx);
		while (!isVisibleWidget(centralWidget)) {
			++topmostIdx;
			if (topmostIdx > toIdxIn) {
				return -(topmostIdx + 1);
			}
			centralWidget = (Widget) widgets.get(topmostIdx);
		}
		// Early out: position lies before the first visible widget
		if (centralWidget.getPosition(bsdDirection) > position) {
			return -(topmostIdx + 1);
		}
		// Find the last visible widget
		bottommostIdx = toIdxIn;
		centralWidget = (Widget) widgets.get(bottommostIdx);
		while (!isVisibleWidget(centralWidget)) {
			--bottommostIdx;
			centralWidget = (Widget) widgets.get(bottommostIdx);
		}
		// Early out: position lies behind the last visible widget
		final float maxBounds = MathUtil.sum(
				centralWidget.getPosition(bsdDirection),
				centralWidget.getLength(bsdDirection));
		if (position > maxBounds) {
			// The position lies past the end of the last visible widget, so the insertion index is
			// the slot after it: -(bottommostIdx + 1) - 1.
			return -(bottommostIdx + 1 + 1);
		}
		assert (Assert.check(topmostIdx <= bottommostIdx));
		restart:
		while (topmostIdx <= bottommostIdx) {
			// An unsigned shift keeps the midpoint correct even if the index sum overflows int.
			centerIdx = (topmostIdx + bottommostIdx) >>> 1;
			centralWidget = (Widget) widgets.get(centerIdx);
			// From here on topmostIdx and bottommostIdx always point at visible widgets. The
			// bounds are moved only onto visible indices or re-advanced to one below, so the scan
			// to the right finds at least bottommostIdx.
			if (!isVisibleWidget(centralWidget)) {
				assert (Assert.check(topmostIdx < bottommostIdx));
				// Look for a visible widget to the right, then to the left
				for (int i = centerIdx + 1; i <= bottommostIdx; ++i) {
					final Widget potentialRightSide = (Widget) widgets
							.get(i);
					if (isVisibleWidget(potentialRightSide)) {
						// The nearest visible widget to the right starts before the position, so
						// the hit cannot lie left of it. The search restarts with it as the new
						// lower bound.
						if (potentialRightSide.getPosition(bsdDirection) < position) {
							topmostIdx = i;
							continue restart;
						}
						for (i = centerIdx - 1; i >= topmostIdx; --i) {
							final Widget potentialLeftSide = (Widget) widgets
									.get(i);
							if (isVisibleWidget(potentialLeftSide)) {
								// The nearest visible widget to the left ends after the position,
								// so the hit lies at or before it.
								final boolean forContains = potentialLeftSide.getPosition(bsdDirection)
										+ potentialLeftSide.getLength(bsdDirection) > position;
								if (forContains) {
									bottommostIdx = i;
									continue restart;
								}
								// position lies between two visible widgets
								return -(i + 1 + 1);
							}
						}
					}
				}
				throw new IllegalStateException();
			}
			assert (Assert.check(isVisibleWidget(centralWidget)));
			final float startPos = centralWidget.getPosition(bsdDirection);
			// Both ends are inclusive. A position exactly on the shared edge of two touching
			// widgets matches whichever one the search probes first.
			final boolean forContainsStart = startPos <= position;
			if (forContainsStart) {
				final boolean forContainsEnd = startPos
						+ centralWidget.getLength(bsdDirection)
						>= position;
				if (forContainsEnd) {
					return centerIdx;
				}
				if (topmostIdx == bottommostIdx) {
					// The single remaining widget ends before the position, so insertion goes
					// after it.
					return -(topmostIdx + 1 + 1);
				}
				topmostIdx = centerIdx + 1;
				// Make sure topmostIdx points to a visible widget
				centralWidget = (Widget) widgets.get(topmostIdx);
				while (!isVisibleWidget(centralWidget)) {
					++topmostIdx;
					centralWidget = (Widget) widgets.get(topmostIdx);
				}
			} else {
				if (topmostIdx == bottommostIdx) {
					// The single remaining widget starts after the position, so insertion goes
					// before it.
					return -(topmostIdx + 1);
				}
				bottommostIdx = centerIdx - 1;
				// Make sure bottommostIdx points to a visible widget
				centralWidget = (Widget) widgets.get(bottommostIdx);
				while (!isVisibleWidget(centralWidget)) {
					--bottommostIdx;
					centralWidget = (Widget) widgets.get(bottommostIdx);
				}
			}
		}
		return -(topmostIdx + 1);
	}
	@Override
	protected void onRelayout(final Style style) {
		super.onRelayout(style);
		applyStyleChanges();
	}
	
	@Override
	protected boolean supportsFlexibleSize() {
		return true;
	}
	@Override
	protected void renderWidgets(final GraphicsContext graphics) {
		super.renderWidgets(graphics);
		drawSeparators(graphics);
	}
	private void drawSeparators(final GraphicsContext graphics) {
		if (separatorPaint != null && getWidgetCount() > 1) {
			final ObjectValue prop = separatorPaint
					.resolve(this);
			if (!prop.isNone()) {
				drawSeparatorRange(graphics, prop);
			}
		}
	}
	private void drawSeparatorRange(final GraphicsContext graphics, final ObjectValue prop) {
		final Orientation orientation = getOrientation();
		final IntRectangle bodyFillArea = graphics.getClipBounds().toIntRectangle();
		// An empty clip returns before the paint is set, so the graphics state is left as it was.
		if (bodyFillArea.isEmpty()) {
			return;
		}
		graphics.setPaint(prop);
		long min_scrpos, max_scrpos;
		min_scrpos = bodyFillArea.getStart(orientation);
		max_scrpos = (min_scrpos + bodyFillArea.getLength(orientation));
		final double coCoord = getLength(orientation);
		int min_idx, max_idx, i;
		if (min_scrpos == 0) {
			min_idx = 0;
		} else {
			// A negative result encodes the next widget after the clip start. Stepping back one
			// keeps the widget before it, so the separator that crosses the clip edge is still
			// drawn.
			min_idx = indexAtPosition(min_scrpos);
			if (min_idx < 0) {
				min_idx = -min_idx - 1;
				if (min_idx > 0) {
					min_idx -= 1;
				}
			}
		}
		// If the clip reaches the end of the layout, every widget through the last one is covered
		// without searching.
		if (max_scrpos >= coCoord) {
			max_idx = this.getWidgetCount() - 1;
		} else {
			max_idx = indexAtPosition(max_scrpos);
			if (max_idx < 0) {
				max_idx = -max_idx - 1;
				if (max_idx > 0) {
					max_idx -= 1;
				}
			}
		}
		assert (Assert.check(min_idx >= 0 && min_idx < (widgets
				.size())));
		assert (Assert.check(max_idx >= min_idx && max_idx < (widgets
				.size())));
		if (orientation.isVertical()) {
			final long crossPos = bodyFillArea.getX();
			final long crossSpan = bodyFillArea.getWidth();
			Widget last = getWidget(min_idx);
			for (i = min_idx + 1; i <= max_idx; ++i) {
				/* Consider neighboring non-spacer cells */
				final Widget cur = getWidget(i);
				// Spacers are absorbed into the separator: a run from the last non-spacer through
				// any spacers is painted as one strip. The last widget in range always closes the
				// run, even when it is a spacer.
				if (!cur.isSpacer() || i == max_idx) {
					// If the previous widget is a spacer, the strip starts at its top edge, so the
					// spacer itself is filled. Otherwise it starts at that widget's bottom edge.
					final long crossScrPos = last.isSpacer()
							? last.getY()
							: last.getBottom();
					final long mainLen = (cur.isSpacer() ? cur
							.getBottom()
							: cur.getY())
							- crossScrPos;
					// Example: widget A ends at y=10 and widget B starts at y=14, so a 4-point
					// strip is filled. Touching widgets give 0 and draw nothing.
					if (mainLen > 0) {
						graphics.rectangle(crossPos, crossScrPos, crossSpan, mainLen);
						graphics.fill();
					}
					last = cur;
				}
			}
		} else {
			final long crossPos = bodyFillArea.getY();
			final long crossSpan = bodyFillArea.getHeight();
			Widget last = getWidget(min_idx);
			for (i = min_idx + 1; i <= max_idx; ++i) {
				/* Consider neighboring non-spacer cells */
				final Widget cur = getWidget(i);
				if (!cur.isSpacer() || i == max_idx) {
					final long crossScrPos = last.isSpacer()
							? last.getX()
							: last.getRight();
					final long mainLen = (cur.isSpacer() ? cur
							.getRight()
							: cur.getX())
							- crossScrPos;
					if (mainLen > 0) {
						graphics.rectangle(crossScrPos, crossPos, mainLen, crossSpan);
						graphics.fill();
					}
					last = cur;
				}
			}
		}
	}
	@Override
	public void visitRegion (final Rectangle region
	,	final BiConsumer consumer) {
		super . visitRegion (region , consumer);
	}
	@Override
	protected void drawWidgets(final GraphicsContext graphics) {
		assert (Assert.check(widgets != null));
		if (widgets.isEmpty()) {
			// An empty layout is expected to have zero size.
			assert (Assert.check(getWidth() == 0L));
			assert (Assert.check(getHeight() == 0L));
			return;
		}
		final Orientation orientation = getOrientation();
		final Rectangle region = graphics.getClipBounds();
		double min_scrpos, max_scrpos;
		min_scrpos = region.getStart(orientation);
		max_scrpos = (region.getStart(orientation) + region
				.getLength(orientation));
		final long coCoord = getLength(orientation);
		int min_idx, max_idx, i;
		if (min_scrpos == 0) {
			min_idx = 0;
		} else {
			min_idx = indexAtPosition(min_scrpos);
			// The clip start is not stepped back here: the insertion index is already the first
			// widget that can intersect the clip.
			if (min_idx < 0) {
				min_idx = -min_idx - 1;
			}
		}
		if (max_scrpos >= coCoord) {
			max_idx = (widgets.size()) - 1;
		} else {
			max_idx = indexAtPosition(max_scrpos);
			// Example: the clip ends at 15, between a widget ending at 12 (index 1) and one
			// starting at 18 (index 2). The search returns -3, decoding to 2, and 1 is the last
			// widget drawn.
			if (max_idx < 0) {
				max_idx = -max_idx - 1;
				if (max_idx > 0) {
					max_idx -= 1;
				}
			}
		}
		assert (Assert.check(min_idx < (widgets.size())));
		assert (Assert.check(max_idx < (widgets.size())));
		for (i = min_idx; i <= max_idx; ++i) {
			drawWidget(graphics, (Widget) widgets
					.get(i), region);
		}
	}
	@Override
	public EnumSet getEdgesForWidget(final Widget w) {
		final EnumSet fullBorder = getDefaultEdges();
		// Only visible widgets with positive width and height count as first or last. Corners are
		// added on the side that faces a neighbour; every other widget gets all corners.
		if (joinsCorners) {
			Widget firstCell = null;
			Widget lastCell = null;
			for (final Widget cur : (List<Widget>) getWidgets()) {
				if (!cur.isVisible() || cur.getWidth() <= 0
						|| cur.getHeight() <= 0) {
					continue; // skip invisible
				}
				if (firstCell == null) {
					firstCell = cur;
				}
				lastCell = cur;
			}
			// A single counted widget keeps the default edges.
			if (w == firstCell && w == lastCell) {
				return fullBorder;
			}
			if (w == firstCell) {
				if (isHorizontalLayout()) {
					// The default set is cloned before corners are added, so fullBorder itself
					// stays as it was returned.
					final EnumSet firstCellBorder = fullBorder.clone();
					firstCellBorder.add(Corner.BOTTOM_RIGHT);
					firstCellBorder.add(Corner.TOP_RIGHT);
					return firstCellBorder;
				} else {
					final EnumSet firstCellBorder = fullBorder.clone();
					firstCellBorder.add(Corner.BOTTOM_RIGHT);
					firstCellBorder.add(Corner.BOTTOM_LEFT);
					return firstCellBorder;
				}
			}
			if (w == lastCell) {
				if (isHorizontalLayout()) {
					final EnumSet firstCellBorder = fullBorder.clone();
					firstCellBorder.add(Corner.BOTTOM_LEFT);
					firstCellBorder.add(Corner.TOP_LEFT);
					return firstCellBorder;
				} else {
					final EnumSet firstCellBorder = fullBorder.clone();
					firstCellBorder.add(Corner.TOP_RIGHT);
					firstCellBorder.add(Corner.TOP_LEFT);
					return firstCellBorder;
				}
			}
			return EnumSet.allOf(Corner.class);
		} else {
			return super.getEdgesForWidget(w);
		}
	}
	@Override
	protected void setEnabledState(final boolean enabledFlag) {
		super.setEnabledState(enabledFlag);
		invalidateLayout();
	}
	public void setSizeProvider(final SizeProvider justifyFactory) {
		this.sizeProvider = justifyFactory;
		invalidateLayout();
	}
	@Override
	protected void setReversed(final boolean reversed) {
		super.setReversed(reversed);
		invalidateLayout();
	}
	public static LinearLayout createVertical(final int spacing) {
		return createVerticalWithSpacing(spacing);
	}
	public static LinearLayout createHorizontal(final int spacing) {
		return createHorizontalWithSpacing(spacing);
	}
	public static LinearLayout vertical(final int spacing, final Widget... widgets) {
		return createVerticalWith(spacing, widgets);
	}
	public static LinearLayout horizontal(final int spacing, final Widget... widgets) {
		return createHorizontalWith(spacing, widgets);
	}
	/** Adds an empty space of the length in points after the widgets added so far. */
	public void setGap(final long points) {
		final Panel gap = new Panel();
		if (isHorizontalLayout()) {
			gap.setWidth(SizeSpec.of((int) points));
		} else {
			gap.setHeight(SizeSpec.of((int) points));
		}
		addWidget(gap);
	}
	/** Ends the row: an empty space after the widgets added so far takes the room they leave. */
	public void endRow() {
		final Panel rest = new Panel();
		WidgetSizing.setWeight(rest, 1f);
		addWidget(rest);
	}
	/** Sets the share of its parent's leftover room the layout takes (0: none, it keeps its own length). */
	public void setFillAvailable(final int weight) {
		// A weight of 0 also turns fill-available off, so the layout keeps its own length.
		setFillAvailable(weight > 0);
		setWeight(weight);
	}
	/** Whether the layout grows into the room its parent leaves. */
	public void setGrow(final boolean grow) {
		setWeight(grow ? 1f : 0f);
	}
	private Color accentColor;
	/** The color the layout marks its chosen part with, or null for the theme's. */
	public Color getAccentColor() {
		return accentColor;
	}
	public void setAccentColor(final Color accentColor) {
		this.accentColor = accentColor;
		refresh();
	}
}
