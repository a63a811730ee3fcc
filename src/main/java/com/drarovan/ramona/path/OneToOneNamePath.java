/*
 * Resolves a one-to-one relationship on a model object by member name. The parent path must yield
 * a non-null DeviceContext, findByName must find a member, and that member must be a
 * ModelReference. The reference itself is returned, not dereferenced, and resolveNode passes it on
 * unchanged. write renders the parent, a dollar sign and the name. It is the name-based
 * counterpart of OneToOneIdPath, with the same failure order.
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

public class OneToOneNamePath extends ModelPath
{
	public OneToOneNamePath (final ModelPath path, final String name)
	{
		this.path = path;
		this.name = name;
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
		final ModelNode object = path.resolveNode(context);
		
		if (object == null)
		{
			throw new PathLookupOnNullObjectException(this);
		}
		assert Preconditions.check(object != null);

		if (!(object instanceof DeviceContext))
		{
			throw new MemberAccessOnNonObjectException(this);
		}
		
		// There is no owner-type check, so any DeviceContext is searched by name regardless of its
		// type.
		final ModelValue value = ((DeviceContext) object).findByName(name);
		
		if (value == null)
		{
			throw new MemberWithNameNotFoundException(((DeviceContext) object).getType(), name);
		}
		
		// A member found by this name that is a plain value and not a reference is refused with
		// ExpectedOneToOneRelationshipException.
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
		// The parent is always written, even the root; for example, a parent writing device with
		// name owner gives device$owner.
		path.write(writer, readable);
		writer.write('$');
		writer.write(name);
	}
	
	private final ModelPath path;
	private final String    name;
	
	@Override
	public ModelNode resolveNode ( final ModelContext parent )
			throws ArrayAccessNotSupportedException, ExpectedOneToOneRelationshipException, MemberAccessOnNonObjectException,
			MemberWithIdNotFoundException, MemberWithNameNotFoundException, PathIndexOutOfRangeException,
			PathLookupOnIncorrectTypeException, PathLookupOnNullObjectException
	{
		// The parameter named parent is the lookup context and not the path field; it goes to
		// resolve unchanged.
		return resolve(parent);
	}
}
