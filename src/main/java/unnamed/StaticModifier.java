/*
 * Represents the static modifier as a value node that writes the keyword "static". Every copy,
 * clone and simplified form is a fresh instance carrying only the source location.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.IrOutputStream;

class StaticModifier extends CopyableValue {

    public StaticModifier copySelf() {
        var statik = new StaticModifier();
        statik.setLocation(getLocation());
        return statik;
    }

    @Override
    protected void checkSemantics() {
       
    }

    @Override
    public void write(IrOutputStream out) throws IOException {
        out.write("static");
    }

    @Override
    public CopyableValue copyValue() {
        return copySelf();
    }

    @Override
    public Node toSimpleType() {
        return copySelf();
    }

    @Override
    public Object clone() {
        return copySelf();
    }
}
