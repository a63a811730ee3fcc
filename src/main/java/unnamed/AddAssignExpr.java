/*
 * Expression node holding one operand, first, whose combine step folds two operands into their
 * resolved sum; it prints as the operand followed by ".+".
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class AddAssignExpr extends ReduceExpression {
    AddAssignExpr(TypeRef first) {
        super(first);
    }

    @Override
    TypeRef combine(TypeRef a, TypeRef b) throws ResolveException, CompileException {
        AddExpr sum = new AddExpr(a, b);
        sum.setLocation(this.getLocation());
        sum.enterScope(this.getContext());
        sum.ensureChecked();
        return sum.resolve();
    }


    @Override
    public TypeRef cloneType() {
        AddAssignExpr copy = new AddAssignExpr(this.first.cloneType());
        copy.setLocation(this.getLocation());
        return copy;
    }

    @Override
    public void writeSource(IrOutputStream out) throws IOException {
        this.first.writeSource(out);
        out.write(".+");
    }


    @Override
    public AbstractStatement toStatement() {
        return this.cloneType();
    }


    @Override
    public Node toSimpleType() {
        return this.cloneType();
    }

    @Override
    public Object clone() {
        return this.cloneType();
    }


}
