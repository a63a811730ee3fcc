package unnamed;

/** A number of clips (e.g. of a scene) that tells its listeners when it changes. */
public class ClipCountValue extends ObservableValueBase {
    private int mCount;

    public ClipCountValue(final int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(final int count) {
        if (count != mCount) {
            final int old = mCount;
            mCount = count;
            fireValueChanged(this, count, old);
        }
    }
}
