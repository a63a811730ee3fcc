/*
 * Defines the two curve kinds, each with a numeric id and a lowercase name. Both report one fixed
 * type id and type name, and each carries a handler that is attached later.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue2;

public enum CurveType implements EnumValue2 {
    BEND(0, "bend"),
    BEND_PLUS(1, "bend_plus");

    private final int code;
    private final String name;

    /**
     * Stays null until setHandler is called, so getHandler returns null before then.
     */
    private NativeEnumEntry handler;

    private CurveType(final int code, final String name) {
        assert name != null;
        assert !name.isEmpty();
        this.code = code;
        this.name = name;
    }

    @Override
    public int getId() {
        return this.code;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getTypeId() {
        return 3928;
    }

    @Override
    public String getTypeName() {
        return "float_core.curve_type";
    }

    @Override
    public NativeEnumEntry getHandler() {
        return this.handler;
    }

    // may only be set once
    public void setHandler(NativeEnumEntry handler) {
        assert handler != null;
        // These asserts run only with assertions enabled; otherwise a second call silently
        // replaces the handler.
        assert this.handler == null;
        this.handler = handler;
    }
}
