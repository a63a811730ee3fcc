/*
 * Raised when a name lookup finds no member; the message gets the missing name first and the model
 * type's string form second.
 */
package com.drarovan.ramona.path;

import unnamed.ModelType;

public class MemberWithNameNotFoundException extends PathLookupException
{
	public MemberWithNameNotFoundException(final ModelType type, final String name)
	{
		this.type = type;
		this.name = name;
	}

	@Override
	protected Object[] getMessageArgs()
	{
		return new Object[]{
			name,
			type.toString()
		};
	}

	private final ModelType type;
	private final String    name;
}
