package com.drarovan.ramona.path;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.MissingResourceException;

import unnamed.Localization;

/**
 * Base class of the errors raised while a {@link ModelPath} is resolved. The message is the
 * localized text "<i>ClassName</i>.message" formatted with {@link #getMessageArgs()}.
 */
public abstract class PathLookupException extends Exception
{
	protected PathLookupException ()
	{
	}
	
	/** Get the arguments of the message of this exception. */
	protected Object[] getMessageArgs()
	{
		return new Object[0];
	}
	
	
	// Throwable                                                            //
	
	@Override
	public String getMessage()
	{
		final Object[] args = getMessageArgs();
		
		try
		{
			return MessageFormat.format(Localization.lookup(getClass(), PathLookupException.class, "message"), args);
		}
		catch (MissingResourceException e)
		{
			return getClass().getSimpleName() + (args.length == 0 ? "" : ": " + Arrays.toString(args));
		}
	}
}
