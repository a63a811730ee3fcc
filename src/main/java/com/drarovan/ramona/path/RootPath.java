package com.drarovan.ramona.path;

import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelNode;

import java.io.IOException;
import java.io.Writer;

/**
 * The path of the root object of a model; every other path starts from it.
 */
public final class RootPath extends ModelPath
{
	/** Get the root path. */
	public static RootPath get ()
	{
		return INSTANCE;
	}
	
	private RootPath ()
	{
	}
	
	
	// ModelPath                                                            //
	
	@Override
	public ModelNode resolveNode (final ModelContext context)
	{
		return context.getRootNode();
	}
	
	@Override
	public void write (final Writer writer, final boolean readable)
		throws IOException
	{
	}
	
	
	private static final RootPath INSTANCE = new RootPath();
}
