/*
 * Path lookup exception that records the model path where it was raised.
 */
package com.drarovan.ramona.path;

public class ExpectedOneToOneRelationshipException extends PathLookupException
{
	public ExpectedOneToOneRelationshipException (final ModelPath path)
	{
		this.path = path;
	}

	private final ModelPath path;
}
