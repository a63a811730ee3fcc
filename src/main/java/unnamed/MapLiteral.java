/*
 * Literal mapping string keys to expressions: it prints as a brace block of key-value lines,
 * resolves each value in place, and copies by cloning every value into a new HashMap. It has no
 * base type and cannot produce a value during code generation, because emitValue throws.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BiConsumer;

public class MapLiteral extends TypeExpression
{

	MapLiteral(Map map)
	{
		entries = map;
	}

	@Override
	AbstractValue getBaseType()
	{
		return null;
	}

	@Override
	public void emit(IrOutputStream out)
		throws IOException
	{
		out.writeLine("{");
		out.indent();
		boolean first = true;
		String key;
		// Each key is written in the loop body and its value emitted in the update step; for keys
		// a and b the output is "{", then "a: " and a's value, ",", then "b: " and b's value, a
		// newline and "}". The order follows the map's iteration order, and an empty map prints
		// just "{", a newline and "}".
		for (Iterator iterator = entries.entrySet().iterator(); iterator.hasNext(); ((TypeRef) entries.get(key)).emit(out))
		{
			key = (String) ((Map.Entry) iterator.next()).getKey();
			if (first)
				first = false;
			else
				out.writeLine(",");
			out.write(key + ": ");
		}

		out.unindent();
		out.newline();
		out.write("}");
	}

	@Override
	protected void resolveTypes()
		throws ResolveException, CompileException
	{
		TypeRef typeref;
		for (Iterator iterator = entries.values().iterator(); iterator.hasNext(); typeref.resolveAll())
			typeref = (TypeRef) iterator.next();

	}

	@Override
	void generate(LlvmIrWriter writer)
	{
	}

	@Override
	public TypeRef resolve()
		throws ResolveException, CompileException
	{
		String key;
		// Each value is replaced by its resolved form; only existing keys are written, so the key
		// set does not change while it is iterated.
		for (Iterator iterator = entries.keySet().iterator(); iterator.hasNext(); entries.put(key, ((TypeRef) entries.get(key)).resolve()))
			key = (String) iterator.next();

		return this;
	}

	public MapLiteral copyMapLiteral()
	{
		HashMap copies = new HashMap();
		entries.forEach((BiConsumer<String, TypeRef>) (key, value) -> copies.put(key, value.cloneType()));
		MapLiteral copy = new MapLiteral(copies);
		copy.setSourceLocation(getSourceLocation());
		return copy;
	}

	@Override
	TypedBinding emitValue(LlvmIrWriter writer)
	{
		throw new IllegalStateException();
	}

	@Override
	public TypeExpression self()
	{
		return copyMapLiteral();
	}

	@Override
	public TypeRef cloneType()
	{
		return copyMapLiteral();
	}

	@Override
	public AbstractStatement toStatement()
	{
		return copyMapLiteral();
	}

	@Override
	public AbstractStatement toResolved()
		throws ResolveException, CompileException
	{
		return resolve();
	}

	@Override
	public Node simplified()
		throws ResolveException, CompileException
	{
		return resolve();
	}

	@Override
	public Node duplicate()
	{
		return copyMapLiteral();
	}

	@Override
	public Object clone()
	{
		return copyMapLiteral();
	}

	private final Map entries;
}
