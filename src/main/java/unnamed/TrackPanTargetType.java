/*
 * Singleton list type for PanTarget models, registered as track_pan_target with key name targets,
 * persistent and not hidden.
 */
package unnamed;

import java.util.List;

public class TrackPanTargetType extends ModelListType<PanTarget> {
    
    public static final TrackPanTargetType INSTANCE = new TrackPanTargetType();
    
    /**
     * Private constructor, so INSTANCE is the only instance; passes the name and numeric id to the
     * parent.
     */
    private TrackPanTargetType() {
        super("track_pan_target", 4206);
    }
    
    @Override
    public void initDefaults() {
        // Fills the list from DEFAULT_ITEMS through loadItems.
        loadItems(DEFAULT_ITEMS);
    }
    
    @Override
    protected void loadItems(List<? extends PanTarget> items) {
        super.loadItems(items);
    }
    
    @Override
    public void reset() {
        super.reset();
    }
    
    @Override
    public boolean isPersistent() {
        return true;
    }
    
    @Override
    public PanTarget getDefaultModel() {
        return PanTarget.getDefault();
    }
    
    @Override
    public boolean isHidden() {
        return false;
    }
    
    @Override
    public String getKeyName() {
        return "targets";
    }
    
    @Override
    protected PanTarget createModel() {
        // New entries start as a default-constructed PanTarget, while getDefaultModel returns
        // PanTarget.getDefault() instead.
        return new PanTarget();
    }
    
    @Override
    public Class<PanTarget> getModelClass() {
        return PanTarget.class;
    }
    
}
