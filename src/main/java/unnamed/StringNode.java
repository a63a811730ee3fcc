package unnamed;

import com.drarovan.base.io.SourceWriter;
import java.io.IOException;

class StringNode extends Node {

    private final String text;

    StringNode(String s) {
        this.text = s;
    }

    @Override
    public void writeSource(SourceWriter output) throws IOException {
        output.writeLiteral(getText());
    }

    /*
     *  Tree
     */

    public StringNode self() {
        return this;
    }

    @Override
    public void resolveTypes() {
    }

    @Override
    boolean hasConstantValue() {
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
