/*
 * Syntax node that pairs an operator name, stored as the node's text, with one operand. Its write
 * method prints the name, a space, the operand and then a newline. Its copy method builds a new
 * node from the same name and a cloned operand, keeping the location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public class UnaryExpr extends StringNode
  {

    UnaryExpr(String operatorName, TypeRef operand)
      {
        super(operatorName);
        this.operand = operand;
      }

    @Override
    public void write(IrOutputStream out) throws IOException
      {
        out.write(getText() + " ");
        operand.write(out);
        out.newLine();
      }

    public UnaryExpr copy() {
        var result = new UnaryExpr(getText(), operand.cloneType());
        result.setLocation(getLocation());
        return result;
    }

    @Override
    public StringNode copyStringNode() { return copy(); }

    @Override
    public SyntaxNode copyNode() { return copy(); }

    @Override
    public Object clone() { return copy(); }

    public TypeRef getOperand()
      {
        return operand;
      }

    /**
     * The operand is set only in the constructor and is never replaced.
     */
    private final TypeRef operand;
  }
