/*
 * Leaf node that holds a fixed text and writes it back as a literal. It has no types to resolve,
 * and every copying method returns this same instance.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

class StringNode extends Node {

    private final String text;

    StringNode(String s) {
        this.text = s;
    }

    @Override
    public void writeSource(IrOutputStream output) throws IOException {
        output.writeLiteral(getText());
    }

    /*
     *  Tree
     */

    public StringNode self() {
        // Because text is final, copyStringNode, toSimpleType and clone all return this instance
        // instead of building a new node.
        return this;
    }

    public StringNode copyStringNode() {
        return self();
    }

    @Override
    public void resolveTypes() {
    }

    @Override
    boolean hasConstantValue() {
        // Reported as having no constant value.
        return false;
    }

    /*
     *  Accessors
     */

    public String getText() {
        return text;
    }

    /*
     *  Object
     */

    @Override
    public Node toSimpleType() {
        return self();
    }

    @Override
    public Object clone() {
        return self();
    }
}
