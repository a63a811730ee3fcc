/*
 * Prints a !DILocation record that places code at a line and column within a scope; the scope must
 * not be null because its id is always written.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class LocationMetadata extends SizedNode
{

	LocationMetadata(int id, ScopeMetadata scope, int line, int column)
	{
		super(id);
		this.scope = scope;
		this.line = line;
		this.column = column;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.writeLine("!" + id + " = !DILocation(" + "scope: !" + scope.id + ", line: " + line + ", column: " + column + ")");
	}

	private final ScopeMetadata scope;
	private final int line;
	private final int column;
}
