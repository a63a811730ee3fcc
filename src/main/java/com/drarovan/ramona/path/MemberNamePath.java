/*
 * Looks up a member of a model object by its name. The parent path is resolved, and the result
 * must be a non-null DeviceContext. Its findByName supplies the member, and a missing name throws
 * MemberWithNameNotFoundException. A ModelReference member is followed to the node it points to,
 * while any other member is returned as it is. write prints the chain as slash-separated names and
 * leaves out the root.
 */
package com.drarovan.ramona.path;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelReference;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.ModelValue;

import java.io.IOException;
import java.io.Writer;

import unnamed.Preconditions;

public class MemberNamePath extends ModelPath
{
	public MemberNamePath (final ModelPath parent, final String name)
	{
		assert Preconditions.check(parent != null);
		assert Preconditions.check(name   != null);
		assert Preconditions.check(!name.isEmpty());
		
		this.parent = parent;
		this.name   = name;
	}
	
	
	// ModelPath                                                            //
	
	@Override
	public ModelNode resolveNode( final ModelContext context )
		throws ArrayAccessNotSupportedException,
			   ExpectedOneToOneRelationshipException, 
			   MemberAccessOnNonObjectException,
			   MemberWithIdNotFoundException, 
			   MemberWithNameNotFoundException,
			   PathIndexOutOfRangeException, 
			   PathLookupOnIncorrectTypeException,
			   PathLookupOnNullObjectException
	{
		assert Preconditions.check(context != null);
		
		final ModelNode object = parent.resolveNode(context);
		
		if (object == null)
		{
			throw new PathLookupOnNullObjectException(this);
		}
		
		if (!(object instanceof DeviceContext))
		{
			throw new MemberAccessOnNonObjectException(this);
		}

		final DeviceContext model = (DeviceContext) object;
		
		// No owner-type check is made here, unlike accessor-based steps, so any DeviceContext that
		// has a member of this name matches.
		final ModelValue member = model.findByName(name);
		if (member == null)
		{
			throw new MemberWithNameNotFoundException(model.getType(), name);
		}
		
		// Following the reference makes this step yield the referenced object itself, so a later
		// step looks up members on that object and not on the reference.
		if (member instanceof ModelReference)
		{
			return (ModelNode) ((ModelReference) member).getValue();
		}
			
		return member;
	}
	
   
	/** @see ModelPath#write(Writer,boolean) */
	@Override
	public void write(final Writer writer, final boolean readable)
		throws IOException
	{
		// Skipping the root avoids a leading slash: a name directly under the root writes just
		// name, while a deeper one writes device/name.
		if (parent != RootPath.get())
		{
			parent.write(writer, readable);
			writer.append('/');
		}
		writer.write(name);
	}
	
	
	private final ModelPath parent;
	private final String    name;
}
