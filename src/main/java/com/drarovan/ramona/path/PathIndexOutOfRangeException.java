/*
 * Raised for a path index out of range; it keeps the index but does not override getMessageArgs.
 */
package com.drarovan.ramona.path;

public class PathIndexOutOfRangeException extends PathLookupException
{
	public PathIndexOutOfRangeException(final int index)
	{
		this.index = index;
	}
	
	private final int index;
}
