/*
 * Path step that picks an element, by zero-based position, from a list member looked up by name on
 * the model object that the parent path resolves to. resolve resolves the parent, requires a
 * non-null DeviceContext and looks up the member by name. It accepts the member only if it is a
 * ModelList and not a ModelReference, then range-checks the index against the list's current size.
 * write emits the parent's text and a '/', leaving both out when the parent is the root path,
 * followed by name#index. resolveNode delegates to resolve.
 */
package com.drarovan.ramona.path;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelList;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.ModelReference;
import com.drarovan.ramona.core.ModelValue;

import java.io.IOException;
import java.io.Writer;

import unnamed.Preconditions;

public class IndexedMemberPath extends ModelPath
{
	/**
	 * Create a new {@link IndexedMemberPath}.
	 * 
	 * @param parent The parent path.
	 * @param name The name of the model member.
	 * @param index The index within the model member.
	 */
	public IndexedMemberPath(final ModelPath parent, final String name, final int index)
	{
		assert Preconditions.check(parent != null);
		assert Preconditions.check(name != null && !name.isEmpty());
		assert Preconditions.check(index >= 0);
		
		this.parent = parent;
		this.name   = name;
		this.index  = index;
	}
	
	/**
	 * Get the model object that this path points to.
	 * 
	 * @param context The model that this path is part of.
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
		
		// Ancestor steps resolve first, so their exceptions surface before any check made here.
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
		
		final ModelValue member = model.findByName(name);
		if (member == null)
		{
			// The error carries the model's type and the name that was sought.
			throw new MemberWithNameNotFoundException(model.getType(), name);
		}
		
		// A reference member is rejected whether or not it is also a list, so indexing never
		// passes through a reference; both rejections raise the same exception type.
		if (member instanceof ModelReference)
		{
			throw new ArrayAccessNotSupportedException(member);
		}
			
		if (!(member instanceof ModelList))
		{
			throw new ArrayAccessNotSupportedException(member);
		}
			
		final ModelList list = (ModelList) member;
		
		// An index equal to the size is out of range, e.g. index 3 on a 3-element list.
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
		// A step directly under the root renders as items#2; deeper steps render as
		// parentText/items#2.
		if (parent != RootPath.get())
		{
			parent.write(writer, readable);
			writer.append('/');
		}
		
		writer.write(name);
		writer.write('#');
		writer.write(String.valueOf(index));
	}
	
	private final ModelPath parent;
	private final String    name;
	private final int       index;
	
	// ModelPath                                                            //
	
	@Override
	public ModelNode resolveNode ( final ModelContext parent )
			throws ArrayAccessNotSupportedException, ExpectedOneToOneRelationshipException, MemberAccessOnNonObjectException,
			MemberWithIdNotFoundException, MemberWithNameNotFoundException, PathIndexOutOfRangeException,
			PathLookupOnIncorrectTypeException, PathLookupOnNullObjectException
	{
		// The ModelContext parameter named parent shadows the parent path field.
		return resolve(parent);
	}

}
