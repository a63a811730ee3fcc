/*
 * Syntax value with no state of its own that always prints as the keyword mono, so reset has
 * nothing to clear. Every copy method returns a fresh instance that carries over only the source
 * location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public class MonoLayout extends CopyableValue
  {
    MonoLayout()
      {
      }

    public MonoLayout copy() {
        var result = new MonoLayout();
        result.setLocation(getLocation());
        return result;
    }

    @Override
    protected void reset()
      {
      }

    @Override
    public void write(IrOutputStream out) throws IOException
      {
        out.write("mono");
      }

    @Override
    public CopyableValue copyValue() { return copy(); }

    @Override
    public SyntaxNode copyNode() { return copy(); }

    @Override
    public Object clone() { return copy(); }
  }
