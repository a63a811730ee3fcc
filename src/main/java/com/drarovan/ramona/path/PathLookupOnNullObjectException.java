/*
 * Raised when a step's parent path resolves to null, so there is no object to search; the message
 * shows the path.
 */
package com.drarovan.ramona.path;

public class PathLookupOnNullObjectException extends PathLookupException
{
	public PathLookupOnNullObjectException(final ModelPath path)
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
