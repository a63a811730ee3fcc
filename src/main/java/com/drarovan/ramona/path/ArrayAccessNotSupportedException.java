/*
 * A path lookup failure for a model value that cannot be indexed; its message arguments are the
 * value's name and its context owner's description.
 */
package com.drarovan.ramona.path;

import com.drarovan.ramona.core.ModelValue;

import unnamed.Preconditions;

public class ArrayAccessNotSupportedException extends PathLookupException
{
	public ArrayAccessNotSupportedException(final ModelValue value)
	{
		assert Preconditions.check(value != null);
		this.value = value;
	}
	
	@Override
	protected Object[] getMessageArgs()
	{
		return new Object[]{value.getName(), value.getContext().getOwner().getDescription()};
	}
	
	private final ModelValue value;
}
