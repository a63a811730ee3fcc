/*
 * Resolves a member of a model object through a MemberAccessor. The parent path must yield a
 * non-null DeviceContext of the accessor's owner type, and the accessor then produces the value. A
 * ModelReference result is dereferenced to the node it refers to, as in MemberNamePath, so the
 * next step works on the referenced object. write prints slash-separated steps, and in readable
 * mode it uses the accessor's index instead of its name when that index is non-zero.
 */
package com.drarovan.ramona.path;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelReference;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.ModelValue;

import java.io.IOException;
import java.io.Writer;

import unnamed.MemberAccessor;
import unnamed.Preconditions;

public class MemberValuePath extends ModelPath
{
	public MemberValuePath (final ModelPath parent, final MemberAccessor accessor)
	{
		assert Preconditions.check(parent   != null);
		assert Preconditions.check(accessor != null);
		
		this.parent   = parent;
		this.accessor = accessor;
	}
	
	
	// ModelPath                                                            //
	
	@Override
	public ModelNode resolveNode(final ModelContext context)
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
		assert Preconditions.check(object != null);
			
		if (!(object instanceof DeviceContext))
		{
			throw new MemberAccessOnNonObjectException(this);
		}
		
		final DeviceContext model = (DeviceContext) object;
		
		// The accessor is bound to its owner type, so resolving it against an object of another
		// type throws before resolveValue is called.
		if (!model.isOfType(accessor.getOwner()))
		{
			throw new PathLookupOnIncorrectTypeException(this, accessor.getOwner().getModelType(), model.getType());
		}
		
		assert Preconditions.check(model.isOfType(accessor.getOwner()));
		
		final ModelValue value = accessor.resolveValue(model);
		
		if (value instanceof ModelReference)
		{
			return (ModelNode) ((ModelReference) value).getValue();
		}
		
		return value;
	}
   
	/** @see ModelPath#write(Writer,boolean) */
	@Override
	public void write(final Writer writer, final boolean readable)
		throws IOException
	{
		// The root is omitted so that a member directly under it has no leading slash.
		if (parent != RootPath.get())
		{
			parent.write(writer, readable);
			writer.append('/');
		}
		
		// Index zero falls back to the name, as does non-readable output; for example, readable
		// output with index 3 under a parent writing device gives device/3.
		if (readable && accessor.getIndex() != 0)
		{
			writer.write(String.valueOf(accessor.getIndex()));
		}
		else
		{
			writer.write(accessor.getName());
		}
	}
	
	
	private final ModelPath      parent;
	private final MemberAccessor accessor;
}
