/*
 * Resolves a collection member of a model object and renders that step as text. The parent path is
 * resolved first, and the node it yields must be a non-null DeviceContext whose type matches the
 * accessor's owner. The accessor then produces the ModelList from that object. Each failed check
 * throws its own PathLookupException subclass, carrying this path. resolveNode only delegates to
 * resolve, so callers holding a plain ModelPath get the same list.
 */
package com.drarovan.ramona.path;

import com.drarovan.ramona.core.ModelList;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelNode;

import java.io.IOException;
import java.io.Writer;

import unnamed.ComponentSetting;
import unnamed.Preconditions;

public class CollectionPath extends ModelPath
{
	/** Create a new {@link CollectionPath}. */
	public CollectionPath (final ModelPath parent, final ComponentSetting accessor)
	{
		assert Preconditions.check(parent   != null);
		assert Preconditions.check(accessor != null);
		
		this.parent   = parent;
		this.accessor = accessor;
	}
	
	/** Get the collection that this path points to. */
	public ModelList resolve(final ModelContext context)
		throws ArrayAccessNotSupportedException,
			   ExpectedOneToOneRelationshipException, 
			   MemberAccessOnNonObjectException,
			   MemberWithIdNotFoundException, 
			   MemberWithNameNotFoundException,
			   PathIndexOutOfRangeException, 
			   PathLookupOnIncorrectTypeException,
			   PathLookupOnNullObjectException
	{
		// The parent resolves its own parent first, so failures nearer the root are thrown before
		// any check made at this step.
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
		
		final DeviceContext model = (DeviceContext) object;
		
		// A collection accessor belongs to one owner type, so an object of another type is
		// refused, and the exception reports the expected and actual types.
		if (!model.isOfType(accessor.getOwner()))
		{
			throw new PathLookupOnIncorrectTypeException(this, accessor.getOwner().getModelType(), model.getType());
		}
		
		assert Preconditions.check(model.isOfType(accessor.getOwner()));
		
		return accessor.resolve(model);
	}
	
	
	// ModelPath                                                            //
	
	/** @see ModelPath#write(Writer,boolean) */
	@Override
	public void write(final Writer writer, final boolean readable)
		throws IOException
	{
		// The parent is always written here, even when it is the root; for example, a parent
		// writing device and an accessor named items give device$items.
		parent.write(writer, readable);
		writer.write('$');
		writer.write(accessor.getName());
	}
	
	
	private final ModelPath        parent;
	private final ComponentSetting accessor;
	
	// ModelPath                                                            //
	
	@Override
	public ModelNode resolveNode(final ModelContext parent)
		throws ArrayAccessNotSupportedException,
			   ExpectedOneToOneRelationshipException,
			   MemberAccessOnNonObjectException,
			   MemberWithIdNotFoundException,
			   MemberWithNameNotFoundException,
			   PathIndexOutOfRangeException,
			   PathLookupOnIncorrectTypeException,
			   PathLookupOnNullObjectException
	{
		// The parameter named parent is the lookup context, not the parent-path field, and it is
		// handed to resolve unchanged.
		return resolve(parent);
	}
}
