/*
 * Interns string literals so that equal strings share one StringConstant, then emits each stored
 * constant once through the writer.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

final class StringConstantTable
{

	StringConstantTable()
	{
	}

	StringConstant intern(String s)
	{
		// A repeated string returns the existing constant, so interning "hi" twice yields the same
		// object.
		StringConstant constant = (StringConstant)strings.get(s);
		if(constant != null)
			return constant;
		StringConstant created = new StringConstant(s);
		strings.put(s, created);
		return created;
	}

	public void emitAll(LlvmIrWriter writer) throws IOException
	{
		// Emission follows HashMap iteration order, which is not the order of interning.
		for(StringConstant constant : (Collection<StringConstant>)strings.values())
			constant.generateCode(writer);

	}

	final HashMap strings = new HashMap();
}
