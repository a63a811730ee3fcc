package com.drarovan.ramona.path;

import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelNode;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * A path from the root of a model to one of its nodes. Each path holds its parent path and one
 * step: a member, an index, a reference or a collection.
 */
public abstract class ModelPath
{
	protected ModelPath ()
	{
	}
	
	/**
	 * Get the model node that this path points to.
	 * 
	 * @param context The model context to resolve the path in.
	 * @return The node pointed to by this path.
	 */
	public abstract ModelNode resolveNode (final ModelContext context)
		throws ArrayAccessNotSupportedException,
			   ExpectedOneToOneRelationshipException, 
			   MemberAccessOnNonObjectException,
			   MemberWithIdNotFoundException, 
			   MemberWithNameNotFoundException,
			   PathIndexOutOfRangeException, 
			   PathLookupOnIncorrectTypeException,
			   PathLookupOnNullObjectException;
	
	/**
	 * Write the text of this path.
	 * 
	 * @param writer The writer to write to.
	 * @param readable Whether to write member numbers instead of names where members have one.
	 */
	public abstract void write (final Writer writer, final boolean readable)
		throws IOException;
	
	
	// Object                                                               //
	
	@Override
	public String toString ()
	{
		final StringWriter writer = new StringWriter();
		
		try
		{
			write(writer, false);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		
		return writer.toString();
	}
}
