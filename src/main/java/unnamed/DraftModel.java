package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The layout change of a widget that is being animated (the column browser growing from its collapsed to its
 * expanded layout): it runs from its start to its end on the timeline of the widget's animations. A widget that
 * is not animated has none.
 */
public final class DraftModel {
    private static final Map<Widget, DraftModel> RUNNING = new WeakHashMap<>();

    private final AnimationTimeline timeline;
    private final long start;
    private long end;

    private DraftModel(AnimationTimeline timeline, long start, long end) {
        this.timeline = timeline;
        this.start = start;
        this.end = end;
    }

    /** The animated layout change of the widget, or null when none runs. */
    public static synchronized DraftModel of(Widget widget) {
        return RUNNING.get(widget);
    }

    /** Starts animating the layout of the widget from now for the duration, on the timeline. */
    public static synchronized DraftModel start(Widget widget, AnimationTimeline timeline, long durationMillis) {
        final long now = System.currentTimeMillis();
        final DraftModel model = new DraftModel(timeline, now, now + durationMillis);
        timeline.extendTo(model.end);
        RUNNING.put(widget, model);
        return model;
    }

    /** Ends the animation of the widget. */
    public static synchronized void finish(Widget widget) {
        RUNNING.remove(widget);
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /** Lets the change run until the time (in milliseconds). */
    public void setEnd(long end) {
        this.end = end;
        timeline.extendTo(end);
    }

    public AnimationTimeline getTimeline() {
        return timeline;
    }

    /** The time the animations of a window run until. */
    public static final class AnimationTimeline {
        private long end;

        public synchronized long getEnd() {
            return end;
        }

        public synchronized void extendTo(long time) {
            end = Math.max(end, time);
        }
    }
}
