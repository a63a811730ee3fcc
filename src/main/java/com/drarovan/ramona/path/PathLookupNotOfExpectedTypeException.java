/*
 * Raised when a resolved node is not of an expected Java class; the message lists the path, the
 * class name and the node's descriptor.
 */
package com.drarovan.ramona.path;

import com.drarovan.ramona.core.ModelNode;

public class PathLookupNotOfExpectedTypeException extends PathLookupException
{
	public PathLookupNotOfExpectedTypeException (final ModelPath path, final ModelNode value, final Class expectedType)
	{
		this.path         = path;
		this.value        = value;
		this.expectedType = expectedType;
	}

	@Override
	protected Object[] getMessageArgs()
	{
		return new String[]{
			path.toString(),
			expectedType.getName(),
			(value == null ? "null" : value.getDescriptor().toString())
		};
	}

	private final ModelPath path;
	private final ModelNode value;
	private final Class     expectedType;
}
