/*
 * Raised when a path step's parent resolves to a node that is not a DeviceContext; the message
 * argument is the path's string form.
 */
package com.drarovan.ramona.path;

public class MemberAccessOnNonObjectException extends PathLookupException
{
	public MemberAccessOnNonObjectException(final ModelPath path)
	{
		this.path = path;
	}

	@Override
	protected Object[] getMessageArgs()
	{
		return new String[]{
			path.toString()
		};
	}

	private final ModelPath path;
}
