/*
 * Type of a slice [T...], built by ArrayPointerNode from the inner expression's type. Alignment,
 * constness and primitiveness all come from the element type, and depth is 0. Two slices are equal
 * when their element types are equal; other comparisons go to the superclass. resolve and
 * toBoundType resolve the element type in place and return the same object.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * Тип фрагмента массива вида <i>[T...]</i>.
 */
final class SlicePointerType extends AbstractValue {

    private AbstractValue elementType;

    SlicePointerType(AbstractValue elementType) {
        this.elementType = elementType;
    }

    /*
     *  AbstractValue
     */

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public int getAlignment() {
        return elementType.getAlignment();
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public AbstractValue duplicate() {
        // The copy shares this object's element type rather than duplicating it, unlike
        // ArrayTypeNode.copy.
        SlicePointerType result = new SlicePointerType(elementType);
        result.setContext(getLocation());
        return result;
    }

    @Override
    public void writeSource(IrOutputStream output) throws IOException {
        // Prints the same "[T...]" form as ArrayPointerNode.
        output.write('[');
        elementType.writeSource(output);
        output.write("...]");
    }

    @Override
    public AbstractValue getWrapped() {
        return elementType;
    }

    @Override
    public boolean isConstant() {
        return elementType.isConstant();
    }

    @Override
    public boolean isPrimitive() {
        return elementType.isPrimitive();
    }

    public SlicePointerType dereference() throws ResolveException, CompileException {
        // The element type is replaced in place by its resolved form, and this same object is
        // returned.
        elementType = elementType.resolve();
        return this;
    }

    @Override
    public boolean isEqualTo(AbstractValue other) {
        if (other instanceof SlicePointerType) {
            SlicePointerType slice = (SlicePointerType) other;
            // An array argument goes to super.isEqualTo here, while ArrayTypeNode.isEqualTo itself
            // accepts a slice directly.
            return elementType.isEqualTo(slice.getWrapped());
        }
        return super.isEqualTo(other);
    }

    @Override
    IntegerNode compile(DebugInfoBuilder builder) {
        return null;
    }

    /*
     *  Node
     */

    @Override
    public AbstractValue resolve() throws ResolveException, CompileException {
        return dereference();
    }

    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return dereference();
    }

    @Override
    public Node toSimpleType() {
        return duplicate();
    }

    @Override
    public Object clone() {
        return duplicate();
    }
}
