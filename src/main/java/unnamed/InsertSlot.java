package unnamed;

/**
 * Whether the insert popup shows its footer (the results it would insert): while the popup's setting is on. The
 * footer's visibility is bound to it where the popup's context can insert.
 */
public class InsertSlot extends BooleanSetting {
    public InsertSlot(BooleanSetting setting) {
        super(setting.getBoolValue());
        setting.addListener(event -> set(setting.getBoolValue()));
    }
}
