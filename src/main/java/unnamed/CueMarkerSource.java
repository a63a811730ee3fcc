/*
 * Holds a cue marker's time, which is fixed, with a name and colour that can change; the name
 * starts empty and the colour starts at ObjectValue.DEFAULT.
 */
package unnamed;

/** A cue marker of the arrangement. */
public class CueMarkerSource {
    /**
     * Set only by the constructor, so a marker keeps its time for its whole life.
     */
    private final double mTime;
    private String mName = "";
    private ObjectValue mColor = ObjectValue.DEFAULT;

    protected CueMarkerSource(double time) {
        mTime = time;
    }

    public static CueMarkerSource create(double time) {
        return new CueMarkerSource(time);
    }

    public double time() {
        return mTime;
    }

    public String name() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ObjectValue color() {
        return mColor;
    }

    public void setColor(ObjectValue color) {
        mColor = color;
    }
}
