package unnamed;

/** An entry of the track tree: a track or a folder of tracks, with its name and colour. */
public abstract class TimelineNode {
    private String mName = "";
    private ObjectValue mColor = ObjectValue.DEFAULT;
    private Object mParent;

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

    /** The folder that holds this entry, or the project for the root folder. */
    public Object parentNode() {
        return mParent;
    }

    void setParentNode(Object parent) {
        mParent = parent;
    }
}
