/*
 * A template parameter written as typename followed by its name. It adds only printing and a copy
 * that keeps the name and source location, and every copy method, including copyNode, returns that
 * copy.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public final class TypenameParam extends TemplateParam
{
    TypenameParam(final String name) {
        super(name);
    }

    @Override
    void generate(final LlvmIrWriter writer)
    {

    }

    public TypenameParam copyParam() {
        // Passes the display name, which TemplateParam returns as the stored name.
        final TypenameParam copy = new TypenameParam(getDisplayName());

        copy.setLocation(getLocation());
        
        return copy;
    }

    @Override
    public void print(final IrOutputStream out) throws IOException {
        out.write("typename " + this.name);
    }

    @Override
    public TemplateParam copyTyped() {
        return copyParam();
    }

    @Override
    public DeclarationNode copyNode() {
        return copyParam();
    }

    @Override
    public Node duplicate() {
        return copyParam();
    }

    @Override
    public Object clone() {
        return copyParam();
    }
}
