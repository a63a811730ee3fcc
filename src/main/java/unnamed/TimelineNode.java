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
        final String old = mName;
        mName = name;
        if (!java.util.Objects.equals(old, name)) {
            mNameListeners.fireValueChanged(this, name, old);
            final Project2 project = getProject();
            if (project != null) {
                project.notifyChanged();
            }
        }
    }

    private final ObservableValueBase mNameListeners = new ObservableValueBase();

    /** Listeners hear each change of the name as a {@link ValueChangedEvent}. */
    public void addNameListener(Listener listener) {
        mNameListeners.addListener(listener);
    }

    public void removeNameListener(Listener listener) {
        mNameListeners.removeListener(listener);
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

    /** The project whose tree holds this entry, or null. */
    public Project2 getProject() {
        Object parent = mParent;
        while (parent instanceof TimelineNode) {
            parent = ((TimelineNode) parent).parentNode();
        }
        return parent instanceof Project2 ? (Project2) parent : null;
    }

    private String mIcon = "";
    private String mClipName = "";
    private Placeholder mPlaceholder;

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        return mName;
    }

    public void setDisplayName(String name) {
        setName(name);
    }

    public ObjectValue getColor() {
        return mColor;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    /** The name new clips of this entry get. */
    public String getClipName() {
        return mClipName;
    }

    public void setClipName(String name) {
        mClipName = name;
    }

    public Placeholder getPlaceholder() {
        return mPlaceholder;
    }

    public void setPlaceholder(Placeholder placeholder) {
        mPlaceholder = placeholder;
    }

    /** The track that sounds this entry: the track itself, or a folder's master track. */
    public abstract NoteTrack getNoteTrack();

    /** What clips of the scene are taken from as one item: a track's launcher slot, a folder's scene. */
    public abstract ClipItem getItem(int sceneIndex);

    public abstract DeviceChain getDeviceChain();
}
