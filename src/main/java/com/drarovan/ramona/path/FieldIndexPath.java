/*
 * Path step that selects one element, by zero-based position, from a list-valued field of the
 * model object that the parent path resolves to. resolve first resolves the parent. It then checks
 * that the result is non-null, is a DeviceContext and is of the field's owner type, and only then
 * asks the field accessor for the list and range-checks the index. write renders the parent's
 * text, a '/', then this step, leaving out the parent part when the parent is the root path.
 * resolveNode just delegates to resolve.
 */
package com.drarovan.ramona.path;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelList;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelNode;

import java.io.IOException;
import java.io.Writer;

import unnamed.FieldAccessor;
import unnamed.Preconditions;

public class FieldIndexPath extends ModelPath
{
	public FieldIndexPath (final ModelPath parent, final FieldAccessor field, final int index)
	{
		assert Preconditions.check(parent != null);
		assert Preconditions.check(field  != null);
		assert Preconditions.check(index >= 0);
		
		this.parent = parent;
		this.field  = field;
		this.index  = index;
	}
	
	/**
	 * Get the model object that this path points to.
	 * 
	 * @param context The model context to work with.
	 * @return The model object pointed to by this path.
	 */
	public DeviceContext resolve(final ModelContext context)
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
		
		// The parent chain is resolved first, so any failure in an ancestor step is thrown before
		// this step's own checks run.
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
		assert Preconditions.check(object != null);
		
		final DeviceContext model = (DeviceContext) object;
		
		// The accessor is bound to an owner type, so applying it to a model of another type is
		// reported with both the expected and the actual type.
		if (!model.isOfType(field.getOwner()))
		{
			throw new PathLookupOnIncorrectTypeException(this, field.getOwner().getModelType(), model.getType());
		}
		
		assert Preconditions.check(model.isOfType(field.getOwner()));
		
		final ModelList list = field.resolve(model);
		
		// The constructor only asserts the index is non-negative; the upper bound depends on the
		// list's current size, so a list of 3 accepts 0 to 2 and rejects 3.
		if (index < 0 || index >= list.size())
		{
			throw new PathIndexOutOfRangeException(index);
		}
		
		return list.get(index);
	}
	
	
	// ModelPath                                                            //
	
	/** @see ModelPath#write(Writer,boolean) */
	@Override
	public void write(final Writer writer, final boolean readable)
		throws IOException
	{
		if (parent != RootPath.get())
		{
			parent.write(writer, readable);
			writer.append('/');
		}
		
		// A field index of 0 is always written by field name; in readable form a field with index
		// 2 at element 5 is written 2#5.
		if (readable && field.getIndex() != 0)
		{
			writer.write(String.valueOf(field.getIndex()));
		}
		else
		{
			writer.write(field.getName());
		}
		
		writer.write('#');
		writer.write(String.valueOf(index));
	}
	
	private final ModelPath     parent;
	private final FieldAccessor field;
	private final int           index;
    
    
	// ModelPath                                                            //
	
	@Override
	public ModelNode resolveNode ( final ModelContext parent )
			throws ArrayAccessNotSupportedException, ExpectedOneToOneRelationshipException, MemberAccessOnNonObjectException,
			MemberWithIdNotFoundException, MemberWithNameNotFoundException, PathIndexOutOfRangeException,
			PathLookupOnIncorrectTypeException, PathLookupOnNullObjectException
	{
		// The ModelContext parameter named parent shadows the parent field; it is the context
		// handed to resolve, not the parent path.
		return resolve(parent);
	}
}
