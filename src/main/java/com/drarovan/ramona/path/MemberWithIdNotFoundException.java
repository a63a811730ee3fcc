/*
 * Raised when a model object has no member with a given numeric id; the message arguments are the
 * id, then the type's string form.
 */
package com.drarovan.ramona.path;

import unnamed.ModelType;

public class MemberWithIdNotFoundException extends PathLookupException
{
	public MemberWithIdNotFoundException(final ModelType type, final int id)
	{
		this.type = type;
		this.id   = id;
	}

	@Override
	protected Object[] getMessageArgs()
	{
		return new Object[]{
			id,
			type.toString()
		};
	}

	private final ModelType type;
	private final int       id;
}
