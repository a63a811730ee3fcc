/*
 * Holds a name paired with a type name and writes both on one line, with the type name passed
 * through NameFormatter.format. Copies and clones return this same instance rather than new nodes.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.IrOutputStream;

public class TypedNameNode extends StringNode {
    private final String typeName;

    TypedNameNode(String name, String typeName) {
        super(name);
        this.typeName = typeName;
    }

    @Override
    public void write(IrOutputStream out) throws IOException {
        out.writeLine(getText() + " " + NameFormatter.format(typeName));
    }

    public TypedNameNode copyTypedName() {
        return this;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public StringNode self() {
        return copyTypedName();
    }

    @Override
    public Node toSimpleType() {
        return copyTypedName();
    }

    @Override
    public Object clone() {
        return copyTypedName();
    }

}
