package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

/**
 * The times of a clip as values to read, set and listen to: where its content starts and stops playing, and its
 * loop. A change made through one of them is heard by the listeners of each of them whose value it changed.
 */
public class ClipTiming {
    private final Clip2 mClip;
    private final List<Time> mTimes = new ArrayList<>();
    private final Marker mPlayStart;
    private final Marker mPlayStop;
    private final Range mLoop;
    private final LoopEnabled mLoopEnabled;

    public ClipTiming(Clip2 clip) {
        mClip = clip;
        mPlayStart = new Marker(new Time(clip::playStart, clip::setPlayStart));
        mPlayStop = new Marker(new Time(() -> NoteMessage.add(clip.playStart(), clip.duration()),
            stop -> clip.setDuration(NoteMessage.subtract(stop, clip.playStart()))));
        mLoop = new Range(new Time(() -> clip.getLoopRegion().getStart(), start -> setLoop(start, loopLength())),
            new Time(this::loopLength, length -> setLoop(clip.getLoopRegion().getStart(), length)));
        mLoopEnabled = new LoopEnabled();
    }

    public Marker playStart() {
        return mPlayStart;
    }

    public Marker playStop() {
        return mPlayStop;
    }

    public BooleanTarget loopEnabled() {
        return mLoopEnabled;
    }

    /** The loop of the clip; while it does not loop, the whole content. Setting it makes the clip loop. */
    public Range loop() {
        return mLoop;
    }

    private double loopLength() {
        final TimeRange loop = mClip.getLoopRegion();
        return NoteMessage.subtract(loop.getEnd(), loop.getStart());
    }

    private void setLoop(double start, double length) {
        mClip.setLoop(new TimeRange(start, NoteMessage.add(start, length)));
    }

    /** Tells the listeners of the values that the change made differ. */
    private void changed() {
        for (final Time time : mTimes) {
            time.update();
        }
        mLoopEnabled.update();
        mClip.changed(ChangeKind.TIMING);
    }

    /** A time of the clip. */
    public class Marker {
        private final Time mPosition;

        Marker(Time position) {
            mPosition = position;
        }

        public Time position() {
            return mPosition;
        }
    }

    /** A stretch of the clip's time. */
    public class Range extends Marker {
        private final Time mLength;

        Range(Time position, Time length) {
            super(position);
            mLength = length;
        }

        public Time length() {
            return mLength;
        }
    }

    /** A time (in beats) of the clip, read from and written to the clip. */
    public class Time implements SettableDoubleValue, ValueChangedEventSource {
        private final DoubleSupplier mGetter;
        private final DoubleConsumer mSetter;
        private final ObservableValueBase mListeners = new ObservableValueBase();
        private double mLastValue;

        Time(DoubleSupplier getter, DoubleConsumer setter) {
            mGetter = getter;
            mSetter = setter;
            mLastValue = getter.getAsDouble();
            mTimes.add(this);
        }

        @Override
        public double getDoubleValue() {
            return mGetter.getAsDouble();
        }

        @Override
        public void setDoubleValue(double value) {
            mSetter.accept(BeatTimeUtil.roundTime(value));
            changed();
        }

        void update() {
            final double old = mLastValue;
            mLastValue = getDoubleValue();
            if (old != mLastValue) {
                mListeners.fireValueChanged(this, mLastValue, old);
            }
        }

        @Override
        public void addListener(Listener listener) {
            mListeners.addListener(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            mListeners.removeListener(listener);
        }
    }

    /** Whether the clip loops; switched on, it loops over its whole content. */
    private class LoopEnabled implements BooleanTarget {
        private final ObservableValueBase mListeners = new ObservableValueBase();
        private boolean mLastValue;

        LoopEnabled() {
            mLastValue = mClip.isLooping();
        }

        @Override
        public boolean getBoolValue() {
            return mClip.isLooping();
        }

        @Override
        public void setBoolValue(boolean value) {
            if (value != mClip.isLooping()) {
                mClip.setLoop(value ? mClip.getLoopRegion() : null);
                changed();
            }
        }

        void update() {
            final boolean old = mLastValue;
            mLastValue = getBoolValue();
            if (old != mLastValue) {
                mListeners.fireValueChanged(this, mLastValue, old);
            }
        }

        @Override
        public void addListener(Listener listener) {
            mListeners.addListener(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            mListeners.removeListener(listener);
        }
    }
}
