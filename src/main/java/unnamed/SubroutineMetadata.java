/*
 * Writes a function type's debug entry as a metadata tuple holding the return type first, then
 * each parameter type in list order.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Debug metadata of the type of a function ({@code !DISubroutineType}): its return type, then its parameter types.
 */
final class SubroutineMetadata extends IntegerNode
{
	SubroutineMetadata(int id, IntegerNode returnType, List parameterTypes)
	{
		super(id);
		this.returnType = returnType;
		this.parameterTypes = parameterTypes;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.write("!" + id + " = !DISubroutineType(types: !{");
		out.write(reference(returnType));
		for (final Object type : parameterTypes)
			out.write(", " + reference((IntegerNode) type));
		out.writeLine("})");
	}

	private static String reference(final IntegerNode type)
	{
		// A null or empty node prints as null; e.g. a null return type and one parameter with id 7
		// give types: !{null, !7}.
		return type == null || type == EmptyNode.INSTANCE ? "null" : "!" + type.id;
	}

	private final IntegerNode returnType;
	private final List parameterTypes;
}
