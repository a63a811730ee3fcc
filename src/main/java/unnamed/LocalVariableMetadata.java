/*
 * Prints a !DILocalVariable record that gives a variable's name, argument number, scope, file,
 * line and type, plus flags when any are set.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class LocalVariableMetadata extends SizedNode
{

	LocalVariableMetadata(int id, String name, int arg, ScopeMetadata scope, FileMetadata file, int line, IntegerNode type, long flags)
	{
		super(id);
		// Only the file is asserted, but scope and type are also dereferenced when printing, so
		// none of the three may be null.
		assert Assertions5.check(file != null);
		this.name = name;
		this.arg = arg;
		this.scope = scope;
		this.file = file;
		this.line = line;
		this.type = type;
		this.flags = flags;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.write("!" + id + " = !DILocalVariable(" + "name: \"" + name + "\", arg: " + arg + ", scope: !" + scope.id + ", file: !" + file.id + ", line: " + line + ", type: !" + type.id);
		// A zero flag mask prints no flags field.
		if(flags != 0L)
		{
			out.write(", flags: " + DebugFlag.toFlagString(flags));
		}
		out.writeLine(")");
	}

	private final String name;
	private final int arg;
	private final ScopeMetadata scope;
	private final FileMetadata file;
	private final int line;
	private final IntegerNode type;
	private final long flags;
}
