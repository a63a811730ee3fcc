package unnamed;

import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

/** The start and end (in beats) of the content of a clip or lane, each readable and settable. */
public class RangeSource {
    private final Bound mStart;
    private final Bound mEnd;

    public RangeSource(DoubleSupplier start, DoubleConsumer setStart, DoubleSupplier end, DoubleConsumer setEnd) {
        mStart = new Bound(start, setStart);
        mEnd = new Bound(end, setEnd);
    }

    public Bound getStart() {
        return mStart;
    }

    public Bound getEnd() {
        return mEnd;
    }

    /** One end of a range. */
    public static final class Bound {
        private final DoubleSupplier mGet;
        private final DoubleConsumer mSet;

        Bound(DoubleSupplier get, DoubleConsumer set) {
            mGet = get;
            mSet = set;
        }

        public double getValue() {
            return mGet.getAsDouble();
        }

        public void setValue(double value) {
            mSet.accept(value);
        }
    }
}
