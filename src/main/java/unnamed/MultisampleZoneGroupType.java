/*
 * Describes the object type for multisample zone groups as a shared INSTANCE under the root type.
 * The type is marked special, placed in the sampling category and flagged not_engine.
 */
package unnamed;

import java.util.List;

public class MultisampleZoneGroupType extends ObjectType {
    public static final MultisampleZoneGroupType INSTANCE = new MultisampleZoneGroupType();

    /**
     * Lets subclasses supply their own display name and UI order; INSTANCE uses the private
     * constructor instead.
     */
    protected MultisampleZoneGroupType(String displayName, int uiOrder) {
        super(displayName, uiOrder);
    }

    private MultisampleZoneGroupType() {
        super("special_multisample_zone_group", 3332);
    }

    @Override
    public void initialize() {
        this.setSuperType(ObjectType.ROOT);
    }

    @Override
    protected void collectAttributes(List attributes) {
        super.collectAttributes(attributes);
        // The flag is set after the supertype has collected its attributes.
        this.setProperty("not_engine", Boolean.TRUE);
    }

    @Override
    public void configure() {
        super.configure();
    }

    @Override
    public Class getObjectClass() {
        return MultisampleZoneGroup.class;
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

    @Override
    public String getCategory() {
        return "sampling";
    }
}
