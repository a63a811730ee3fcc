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
		StringConstant li = (StringConstant)strings.get(s);
		if(li != null)
			return li;
		StringConstant li1 = new StringConstant(s);
		strings.put(s, li1);
		return li1;
	}

	public void emitAll(LlvmIrWriter nc) throws IOException
	{
		for(StringConstant li : (Collection<StringConstant>)strings.values())
			li.generateCode(nc);

	}

	final HashMap strings = new HashMap();
}
