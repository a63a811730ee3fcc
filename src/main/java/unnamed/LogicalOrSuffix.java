/*
 * Postfix `.||` form holding a single operand. combine builds a LogicalOrExpression from two
 * operands, gives it this node's location and scope, checks it, and returns its resolved form, so
 * constant operands fold at once. Copies clone the stored operand and keep the location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class LogicalOrSuffix extends ReduceExpression
{
    LogicalOrSuffix(final TypeRef operand) {
        super(operand);
    }

    @Override
    TypeRef combine(final TypeRef left, final TypeRef right) throws ResolveException, CompileException {
        final LogicalOrExpression expression = new LogicalOrExpression(left, right);
        expression.setLocation(this.getLocation());
        expression.resolveScope(this.getContext());
        expression.check();
        // Because the resolved form is returned, combining a constant false with x yields x itself
        // instead of a new || node.
        return expression.resolve();
    }

    @Override
    public TypeRef cloneType() {
        final LogicalOrSuffix result = new LogicalOrSuffix(this.first.cloneType());
        result.setLocation(this.getLocation());
        return result;
    }

    @Override
    public void writeTo(final IrOutputStream out) throws IOException {
        this.first.writeTo(out);
        out.write(".||");
    }

    @Override
    public AbstractStatement toStatement() {
        return this.cloneType();
    }

    @Override
    public Node toValue() {
        return this.cloneType();
    }

    @Override
    public Object clone() {
        return this.cloneType();
    }
}
