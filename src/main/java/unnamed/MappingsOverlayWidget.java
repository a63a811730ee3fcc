/*
 * Singleton type descriptor for mapping overlays: it registers the is_editing_mappings setting as
 * a field and routes boolean flag access by numeric id to the matching MappingsOverlay methods,
 * passing unknown ids to NameableType. Widget and ModelContext overloads cast to MappingsOverlay
 * and reuse the typed switches, so every entry point shares one dispatch table per operation.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.List;

public class MappingsOverlayWidget extends NameableType {
    /**
     * Sole instance; owner of the lazily built setting.
     */
    public static final MappingsOverlayWidget INSTANCE = new MappingsOverlayWidget();

    /**
     * Filled on the first getEditingMappingsProperty call; initialized after INSTANCE is built.
     */
    private static HorizontalSetting editingMappingsProperty = null;

    private MappingsOverlayWidget() {
        super("mappings_overlay_widget", 2908);
    }

    @Override
    public void initSuperType() {
        setSuperType(Nameable.BASE_TYPE);
    }

    @Override
    protected void collectFields(List destination) {
        super.collectFields(destination);
        // Appended after the inherited fields; the call also triggers the setting's lazy creation.
        addField(getEditingMappingsProperty(), destination);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public Class getInstanceClass() {
        return MappingsOverlay.class;
    }

    protected MappingsOverlay createNode() {
        return new MappingsOverlay();
    }

    @Override
    public boolean isAbstract() {
        return false;
    }

    @Override
    public String getModulePath() {
        return "core/mappings";
    }

    public HorizontalSetting getEditingMappingsProperty() {
        if (editingMappingsProperty == null) {
            // The id 9089 given here is the id that the flag switches below handle for editing
            // mappings.
            editingMappingsProperty =
                    new HorizontalSetting("is_editing_mappings", 9089, INSTANCE, false, 394);
        }
        assert AssertionSupport.check(editingMappingsProperty != null);
        return editingMappingsProperty;
    }

    /**
     * Writes the field directly for 9089, without the change or store methods; other ids go to the
     * supertype. Ids must be non-zero and the target non-null.
     */
    protected void setFlag(MappingsOverlay target, int id, boolean value) {
        assert AssertionSupport.check(target != null);
        assert AssertionSupport.check(id != 0);
        switch (id) {
            case 9089:
                target.editingMappings = value;
                break;
            default:
                super.setFlag(target, id, value);
        }
    }

    /**
     * Reads ids 7600 to 7602 and 9089 from the overlay; for example, id 7601 returns isSecondFlag,
     * and any other id falls through to the supertype.
     */
    public boolean getFlag(MappingsOverlay target, int id) {
        assert AssertionSupport.check(target != null);
        assert AssertionSupport.check(id != 0);
        switch (id) {
            case 7600:
                return target.isFirstFlag();
            case 7601:
                return target.isSecondFlag();
            case 7602:
                return target.isThirdFlag();
            case 9089:
                return target.isEditingMappings();
            default:
                return super.getFlag(target, id);
        }
    }

    /**
     * Handles 7600, 7602 and 9089 only; 7601 is not listed, so changing it goes to the supertype's
     * changeFlag.
     */
    public void changeFlag(MappingsOverlay target, int id, boolean newValue) {
        assert AssertionSupport.check(target != null);
        assert AssertionSupport.check(id != 0);
        switch (id) {
            case 7600:
                target.changeFirstFlag(newValue);
                break;
            case 7602:
                target.changeThirdFlag(newValue);
                break;
            case 9089:
                target.changeEditingMappings(newValue);
                break;
            default:
                super.changeFlag(target, id, newValue);
        }
    }

    /**
     * Only 9089 is stored through the overlay; every other id, including 7600 to 7602, goes to the
     * supertype.
     */
    public void storeFlag(MappingsOverlay target, int id, boolean value) {
        assert AssertionSupport.check(target != null);
        assert AssertionSupport.check(id != 0);
        switch (id) {
            case 9089:
                target.storeEditingMappings(value);
                break;
            default:
                super.storeFlag(target, id, value);
        }
    }

    /**
     * Covers all four ids that getFlag reads, so a listener can be attached to each; unknown ids
     * go to the supertype.
     */
    public void addFlagListener(MappingsOverlay target, int id, FieldListener value) {
        assert AssertionSupport.check(target != null);
        assert AssertionSupport.check(id != 0);
        switch (id) {
            case 7600:
                target.addFirstFlagListener(value);
                break;
            case 7601:
                target.addSecondFlagListener(value);
                break;
            case 7602:
                target.addThirdFlagListener(value);
                break;
            case 9089:
                target.addEditingMappingsListener(value);
                break;
            default:
                super.addFlagListener(target, id, value);
        }
    }

    /**
     * Mirrors addFlagListener id for id, so any listener added there can be removed here with the
     * same id.
     */
    public void removeFlagListener(MappingsOverlay target, int id, FieldListener value) {
        assert AssertionSupport.check(target != null);
        assert AssertionSupport.check(id != 0);
        switch (id) {
            case 7600:
                target.removeFirstFlagListener(value);
                break;
            case 7601:
                target.removeSecondFlagListener(value);
                break;
            case 7602:
                target.removeThirdFlagListener(value);
                break;
            case 9089:
                target.removeEditingMappingsListener(value);
                break;
            default:
                super.removeFlagListener(target, id, value);
        }
    }

    @Override
    public void removeFlagListener(Widget widget, int id, FieldListener value) {
        // Casts to MappingsOverlay; any other widget throws ClassCastException before dispatch.
        removeFlagListener((MappingsOverlay) widget, id, value);
    }

    @Override
    public void addFlagListener(Widget widget, int id, FieldListener value) {
        addFlagListener((MappingsOverlay) widget, id, value);
    }

    @Override
    public void storeFlag(Widget widget, int id, boolean value) {
        storeFlag((MappingsOverlay) widget, id, value);
    }

    @Override
    public void changeFlag(Widget widget, int id, boolean value) {
        changeFlag((MappingsOverlay) widget, id, value);
    }

    @Override
    public boolean getFlag(Widget widget, int id) {
        return getFlag((MappingsOverlay) widget, id);
    }

    @Override
    protected void setFlag(Widget widget, int id, boolean value) {
        setFlag((MappingsOverlay) widget, id, value);
    }

    @Override
    public void removeModelFlagListener(ModelContext context, int id, FieldListener value) {
        // Model-context entry points also cast the context to MappingsOverlay and share the same
        // typed switches.
        removeFlagListener((MappingsOverlay) context, id, value);
    }

    @Override
    public void addModelFlagListener(ModelContext context, int id, FieldListener value) {
        addFlagListener((MappingsOverlay) context, id, value);
    }

    @Override
    public void storeModelFlag(ModelContext context, int id, boolean value) {
        storeFlag((MappingsOverlay) context, id, value);
    }

    @Override
    public void changeModelFlag(ModelContext context, int id, boolean value) {
        changeFlag((MappingsOverlay) context, id, value);
    }

    @Override
    protected void setModelFlag(ModelContext context, int id, boolean value) {
        // Protected like setFlag; it routes to the direct field write for 9089.
        setFlag((MappingsOverlay) context, id, value);
    }

    @Override
    public boolean getModelFlag(ModelContext context, int id) {
        return getFlag((MappingsOverlay) context, id);
    }

    @Override
    protected DeviceContext createInstance() {
        // Returns a bare MappingsOverlay from the no-argument constructor, as createNode builds
        // it.
        return createNode();
    }

}
