/*
 * Serves as the type of a struct declaration, answering size, alignment, display name and member
 * lookups from the declaration's fields list and packed flag. Member access finds a field's
 * position in that list and emits an element-pointer computation to it. Copies, clones and
 * duplicate return this same instance, so a declaration's type is shared rather than copied.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import com.drarovan.base.io.IrOutputStream;

public class StructType2 extends AbstractValue implements DeclarationProvider {
    private final StructDecl decl;
    static final boolean assertionsDisabled = !StructType2.class.desiredAssertionStatus();

    public StructType2(StructDecl structDecl) {
        decl = structDecl;
    }

    public StructDecl getStruct() {
        return decl;
    }

    @Override
    public DeclarationNode getMember(String string) throws MemberNotFoundException {
        return decl.getMember(string);
    }

    @Override
    public int getDepth() {
        int size = 0;
        int maxAlignment = 1;
        for (VariableDeclaration variableDeclaration : (List<VariableDeclaration>) decl.getFields()) {
            AbstractValue fieldType = variableDeclaration.getType();
            int alignment = fieldType.getPrecedence();
            int used = size % alignment;
            int remainder = alignment - used;
            if (!decl.packed && used > 0) {
                size += remainder;
            }
            size += fieldType.getDepth();
            maxAlignment = Math.max(maxAlignment, alignment);
        }
        if (!decl.packed) {
            int offset = size % maxAlignment;
            if (offset > 0) {
                size += maxAlignment - offset;
            }
        }
        return size;
    }

    @Override
    public int getPrecedence() {
        if (decl.packed) {
            return 1;
        }
        return decl.getAlignment();
    }

    @Override
    public String getDisplayName() {
        // Lists field types in order, as "{A, B}", or "<{A, B}>" when packed; no fields gives
        // "{}".
        StringBuilder stringBuilder = new StringBuilder((decl.packed ? "<" : "") + "{");
        int first = 1;
        for (VariableDeclaration variableDeclaration : (List<VariableDeclaration>) decl.getFields()) {
            if (first != 0) {
                first = 0;
            } else {
                stringBuilder.append(", ");
            }
            stringBuilder.append(variableDeclaration.getType().getDisplayName());
        }
        stringBuilder.append("}").append(decl.packed ? ">" : "");
        return stringBuilder.toString();
    }

    @Override
    public void write(IrOutputStream out) throws IOException {
        String string = decl.getDisplayName();
        // An unnamed declaration is written as "struct {}".
        if (string == null || string.isEmpty()) {
            out.write("struct {}");
            return;
        }
        out.write(string);
    }

    @Override
    int lookupIndex(String string) throws MemberNotFoundException {
        List list = decl.getFields();
        int index = 0;
        while (index < list.size() && !((VariableDeclaration) list.get(index)).getDisplayName().equals(string)) {
            ++index;
        }
        if (index == list.size()) {
            throw new MemberNotFoundException(this, string);
        }
        return index;
    }

    @Override
    public TypedBinding evaluateMember(LlvmIrWriter writer, TypedBinding binding, String string) throws IOException, MemberNotFoundException {
        if (!assertionsDisabled && !Assertions5.check(binding.type.isAnyReference())) {
            throw new AssertionError();
        }
        int index = lookupIndex(string);
        VariableDeclaration variableDeclaration = (VariableDeclaration) decl.getFields().get(index);
        PointerType2 pointerType = new PointerType2(variableDeclaration.getType());
        return writer.getElementPointerIndexed(pointerType, binding, true, writer.intConstantOfType(new IntType(), 0L), writer.intConstantOfType(new IntType(), index));
    }

    public StructType2 self() {
        return this;
    }

    @Override
    public boolean isEqualTo(AbstractValue other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StructType2)) {
            return false;
        }
        StructType2 otherStruct = (StructType2) other;
        List list = decl.fields;
        List list2 = otherStruct.decl.fields;
        if (list.size() > list2.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); ++i) {
            if (((VariableDeclaration) list.get(i)).equals(list2.get(i))) continue;
            return false;
        }
        return decl.getDisplayName().equals(otherStruct.decl.getDisplayName());
    }

    public StructDecl getStructDecl() {
        return decl;
    }

    @Override
    IntegerNode compile(DebugInfoBuilder builder) throws MissingFileException, CompileException {
        return builder.createStructType(this);
    }

    boolean hasInvariants() {
        return decl.hasInvariants();
    }

    @Override
    public AbstractValue duplicate() {
        return self();
    }

    @Override
    public Node toSimpleType() {
        return self();
    }

    @Override
    public Object clone() {
        return self();
    }

    @Override
    public DeclarationNode getDeclaration() {
        return getStructDecl();
    }
}
