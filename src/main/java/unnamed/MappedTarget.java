package unnamed;

/**
 * What the program shows for a control while a mapping is made to it (e.g. on its view of the hardware): the
 * mapping's instance number and the color of the control's background light.
 */
public class MappedTarget {
    private int instanceId;
    private ObjectValue background = ObjectValue.EMPTY;

    public void setInstanceId(final int instanceId) {
        this.instanceId = instanceId;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public void updateBackground(final ObjectValue color) {
        background = color != null ? color : ObjectValue.EMPTY;
    }

    public ObjectValue getBackground() {
        return background;
    }
}
