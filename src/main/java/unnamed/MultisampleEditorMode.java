/*
 * Enum for the two multisample editor views, each with a numeric code and a string name, plus a
 * type id and type name shared by both constants.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue2;

public enum MultisampleEditorMode implements EnumValue2 {
    /**
     * The codes do not follow declaration order: MAP is 1 and LIST is 0, so ordinal() and
     * getValue() differ for both.
     */
    MAP(1, "map"), LIST(0, "list");

    private final int code;
    private final String name;
    private NativeEnumEntry editor;

    MultisampleEditorMode(final int id, final String codeName) {
        assert codeName != null;
        assert !codeName.isEmpty();
        this.code = id;
        this.name = codeName;
    }

    @Override
    public int getValue() {
        return this.code;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getTypeId() {
        return 2023;
    }

    @Override
    public String getTypeName() {
        return "float_core.multisample_editor_mode";
    }

    @Override
    public NativeEnumEntry getEditor() {
        return this.editor;
    }

    /**
     * Meant to be called once per constant. With assertions enabled, a null argument or a second
     * assignment fails; without them, a later call overwrites the editor.
     */
    public void setEditor(final NativeEnumEntry parent) {
        assert parent != null;
        assert this.editor == null;
        this.editor = parent;
    }
}
