/*
 * Raised when a path step's object is not of the model type its accessor belongs to. The message
 * arguments are the path, the expected type and the actual type, in that order.
 */
package com.drarovan.ramona.path;

import unnamed.ModelType;

public class PathLookupOnIncorrectTypeException extends PathLookupException
{
	public PathLookupOnIncorrectTypeException (final ModelPath path,
			final ModelType expectedType, final ModelType actualType)
	{
		this.path         = path;
		this.expectedType = expectedType;
		this.actualType   = actualType;
	}

	@Override
	protected Object[] getMessageArgs()
	{
		return new String[]{
			path.toString(),
			expectedType.toString(),
			actualType.toString()
		};
	}

	private final ModelPath path;
	private final ModelType expectedType;
	private final ModelType actualType;
}
