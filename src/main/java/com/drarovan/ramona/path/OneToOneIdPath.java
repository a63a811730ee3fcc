/*
 * Resolves a one-to-one relationship on a model object by numeric member id. The parent path must
 * yield a non-null DeviceContext, findById must find a member, and that member must be a
 * ModelReference. Unlike the member paths, this step returns the reference itself and not the node
 * it refers to. resolveNode hands that reference on unchanged. write renders the parent, a dollar
 * sign and the id.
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

public class OneToOneIdPath extends ModelPath
{
	public OneToOneIdPath (final ModelPath parent, final int id)
	{
		this.parent = parent;
		this.id     = id;
	}

	public ModelReference resolve (final ModelContext context)
		throws ArrayAccessNotSupportedException,
			   ExpectedOneToOneRelationshipException, 
			   MemberAccessOnNonObjectException,
			   MemberWithIdNotFoundException, 
			   MemberWithNameNotFoundException,
			   PathIndexOutOfRangeException, 
			   PathLookupOnIncorrectTypeException,
			   PathLookupOnNullObjectException
	{
		final ModelNode object = parent.resolveNode(context);
		if (object == null)
		{
			throw new PathLookupOnNullObjectException(this);
		}
		assert Preconditions.check(object != null);
		
		if (!(object instanceof DeviceContext))
		{
			throw new MemberAccessOnNonObjectException(this);
		}
		
		// There is no owner-type check, so any DeviceContext is searched by id regardless of its
		// type.
		final ModelValue value = ((DeviceContext) object).findById(id);
		
		if (value == null)
		{
			throw new MemberWithIdNotFoundException(((DeviceContext) object).getType(), id);
		}
		
		// A member that exists but holds a plain value instead of a reference is refused, because
		// this step must resolve to a relationship.
		if (!(value instanceof ModelReference))
		{
			throw new ExpectedOneToOneRelationshipException(this);
		}
		
		return (ModelReference) value;
	}
	
	
	// ModelPath                                                            //
	
	/** @see ModelPath#write(Writer,boolean) */
	@Override
	public void write(final Writer writer, final boolean readable)
		throws IOException
	{
		// The parent is written even when it is the root; for example, a parent writing device
		// with id 4 gives device$4.
		parent.write(writer, readable);
		writer.write('$');
		writer.write(String.valueOf(id));
	}
	
	private final ModelPath parent;
	private final int       id;
	
	@Override
	public ModelNode resolveNode ( final ModelContext parent )
			throws ArrayAccessNotSupportedException, ExpectedOneToOneRelationshipException, MemberAccessOnNonObjectException,
			MemberWithIdNotFoundException, MemberWithNameNotFoundException, PathIndexOutOfRangeException,
			PathLookupOnIncorrectTypeException, PathLookupOnNullObjectException
	{
		// The parameter named parent is the lookup context, and it is passed to resolve unchanged.
		return resolve(parent);
	}
}
