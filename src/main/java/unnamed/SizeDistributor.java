package unnamed;

import java.util.List;

import com.drarovan.base.geom.Orientation;

/**
 * Shares the room of a layout out among its widgets. Along the layout every widget first gets the length it asks
 * for; room left over goes to the widgets that can grow, in proportion to their weight ({@link WidgetSizing}),
 * then to those of weight 0 (spans) alike; room still left is put before the widgets by the alignment. When the
 * room is short, widgets give up what they have above their minimum, in proportion to it. Across the layout each
 * widget takes the whole room up to its maximum and sits in it by its own alignment.
 */
public final class SizeDistributor {
    private SizeDistributor() {
    }

    /**
     * Places the widgets one after another along the orientation.
     *
     * @param widgets   the widgets, in layout order
     * @param layout    the layout that holds them (its gap rule and direction)
     * @param start     where the first widget starts
     * @param length    the room along the orientation
     * @param gap       the gap between two widgets that need one
     * @param alignment where room nobody takes goes: 0 after the widgets, 1 before them
     */
    public static void distribute(final List<Widget> widgets, final BaseLayoutContainer layout, final long start,
            final long length, final int gap, final float alignment, final Orientation orientation) {
        final int count = widgets.size();
        if (count == 0) {
            return;
        }
        final long[] lengths = new long[count];
        final long[] minimum = new long[count];
        final long[] maximum = new long[count];
        final boolean[] gapBefore = new boolean[count];
        long wanted = 0L;
        Widget previous = null;
        for (int i = 0; i < count; ++i) {
            final Widget w = widgets.get(i);
            minimum[i] = w.measure(LengthMode.MINIMUM_LENGTH, orientation);
            maximum[i] = Math.max(minimum[i], w.measure(LengthMode.MAXIMUM_LENGTH, orientation));
            lengths[i] = MathUtil.clamp(w.measure(LengthMode.PREFERRED_LENGTH, orientation), minimum[i], maximum[i]);
            if (lengths[i] > 0L) {
                if (previous != null && layout.needsGapBetweenWidgets(previous, w)) {
                    gapBefore[i] = true;
                    wanted = MathUtil.add(wanted, gap);
                }
                previous = w;
            }
            wanted = MathUtil.add(wanted, lengths[i]);
        }
        long leftOver = length - wanted;
        if (leftOver > 0L) {
            leftOver = grow(widgets, lengths, maximum, leftOver, true);
            leftOver = grow(widgets, lengths, maximum, leftOver, false);
        } else if (leftOver < 0L) {
            shrink(lengths, minimum, -leftOver);
            leftOver = 0L;
        }
        long position = start + Math.round(leftOver * (double) alignment);
        for (int n = 0; n < count; ++n) {
            final int i = layout.isReversed() ? count - 1 - n : n;
            final int gapIndex = layout.isReversed() ? (i + 1 < count ? i + 1 : -1) : i;
            if (gapIndex >= 0 && gapBefore[gapIndex] && n > 0) {
                position += gap;
            }
            widgets.get(i).place(orientation, position, lengths[i]);
            position = MathUtil.add(position, lengths[i]);
        }
    }

    /** Gives the room to the widgets that can grow (weighted ones, or else those of weight 0); returns what is left. */
    private static long grow(final List<Widget> widgets, final long[] lengths, final long[] maximum, long room,
            final boolean weighted) {
        while (room > 0L) {
            double totalWeight = 0.0;
            int growing = 0;
            for (int i = 0; i < lengths.length; ++i) {
                final float weight = WidgetSizing.getWeight(widgets.get(i));
                if (lengths[i] < maximum[i] && (weighted ? weight > 0.0f : weight == 0.0f)) {
                    totalWeight += weighted ? weight : 1.0f;
                    ++growing;
                }
            }
            if (growing == 0) {
                return room;
            }
            long given = 0L;
            int last = -1;
            for (int i = 0; i < lengths.length; ++i) {
                final float weight = WidgetSizing.getWeight(widgets.get(i));
                if (lengths[i] < maximum[i] && (weighted ? weight > 0.0f : weight == 0.0f)) {
                    final long share = (long) Math.floor(room * ((weighted ? weight : 1.0f) / totalWeight));
                    final long step = Math.min(share, maximum[i] - lengths[i]);
                    lengths[i] += step;
                    given += step;
                    last = i;
                }
            }
            if (given == 0L) {
                // shares rounded down to nothing: the rest goes to the last widget that can grow
                final long step = Math.min(room, maximum[last] - lengths[last]);
                lengths[last] += step;
                given = step;
            }
            room -= given;
        }
        return room;
    }

    /** Takes the room that is short from the widgets, in proportion to what they have above their minimum. */
    private static void shrink(final long[] lengths, final long[] minimum, final long shortfall) {
        long spare = 0L;
        for (int i = 0; i < lengths.length; ++i) {
            spare += lengths[i] - minimum[i];
        }
        if (spare <= shortfall) {
            System.arraycopy(minimum, 0, lengths, 0, lengths.length);
            return;
        }
        long taken = 0L;
        int last = -1;
        for (int i = 0; i < lengths.length; ++i) {
            final long above = lengths[i] - minimum[i];
            if (above > 0L) {
                final long step = (long) Math.floor(shortfall * ((double) above / spare));
                lengths[i] -= step;
                taken += step;
                last = i;
            }
        }
        for (int i = last; i >= 0 && taken < shortfall; --i) {
            final long step = Math.min(shortfall - taken, lengths[i] - minimum[i]);
            lengths[i] -= step;
            taken += step;
        }
    }

    /**
     * Places the widgets across: each takes the room up to its maximum (at least its minimum) and sits in the room
     * by its alignment across (a panel's horizontal or vertical alignment).
     */
    public static void alignAcross(final List<Widget> widgets, final long start, final long length,
            final Orientation across) {
        for (final Widget w : widgets) {
            final long minimum = w.measure(LengthMode.MINIMUM_LENGTH, across);
            final long maximum = Math.max(minimum, w.measure(LengthMode.MAXIMUM_LENGTH, across));
            final long size = MathUtil.clamp(length, minimum, maximum);
            float alignment = 0.0f;
            if (w instanceof Panel) {
                alignment = across.isHorizontal() ? ((Panel) w).getHorizontalAlignment()
                        : ((Panel) w).getVerticalAlignment();
            }
            w.place(across, start + Math.max(0L, Math.round((length - size) * (double) alignment)), size);
        }
    }
}
