/*
 * Expression node holding one operand, first, whose combine step folds two operands into their
 * resolved logical AND; it prints as the operand followed by ".&&".
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class LogicalAndAssignExpr extends ReduceExpression {
    LogicalAndAssignExpr(TypeRef first) {
        super(first);
    }

    @Override
    TypeRef combine(TypeRef a, TypeRef b) throws ResolveException, CompileException {
        // Building a LogicalAndExpr and resolving it means a constant true or false on the left is
        // folded away, as LogicalAndExpr.resolve does.
        LogicalAndExpr conjunction = new LogicalAndExpr(a, b);
        conjunction.setLocation(this.getLocation());
        conjunction.enterScope(this.getContext());
        conjunction.ensureChecked();
        return conjunction.resolve();
    }


    @Override
    public TypeRef cloneType() {
        LogicalAndAssignExpr copy = new LogicalAndAssignExpr(this.first.cloneType());
        // The copy carries only the cloned operand and location; its scope is set again when it is
        // checked.
        copy.setLocation(this.getLocation());
        return copy;
    }

    @Override
    public void writeSource(IrOutputStream out) throws IOException {
        this.first.writeSource(out);
        out.write(".&&");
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
