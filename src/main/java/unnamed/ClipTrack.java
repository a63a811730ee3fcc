package unnamed;

/** A scene: a row of launcher slots across all tracks, with a name and colour. */
public class ClipTrack {
    private final int mSceneIndex;
    private String mName = "";
    private ObjectValue mColor = ObjectValue.DEFAULT;

    ClipTrack(int sceneIndex) {
        mSceneIndex = sceneIndex;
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

    public int sceneIndex() {
        return mSceneIndex;
    }

    public int slotIndex() {
        return mSceneIndex;
    }
}
