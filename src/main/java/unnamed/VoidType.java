/*
 * Represents the void value type: it prints and displays as "void", has depth 0 and precedence 1,
 * and compiles to the shared empty node.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class VoidType extends AbstractValue {
    public VoidType() {
    }

    @Override
    public String getDisplayName() {
        return "void";
    }

    @Override
    public void print(IrOutputStream os) throws IOException {
        os.write("void");
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public int getPrecedence() {
        return 1;
    }

    /**
     * Returns this rather than a new object, so duplicate, asNode and clone all hand back the same
     * instance.
     */
    public VoidType copy() {
        return this;
    }

    @Override
    public boolean isIdentical(AbstractValue other) {
        // Any VoidType instance counts as identical, not just this one.
        return other instanceof VoidType;
    }

    @Override
    IntegerNode compile(DebugInfoBuilder dib) {
        return EmptyNode.INSTANCE;
    }

    @Override
    public AbstractValue duplicate() {
        return copy();
    }

    @Override
    public Node asNode() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
