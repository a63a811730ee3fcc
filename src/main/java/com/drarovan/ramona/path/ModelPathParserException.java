package com.drarovan.ramona.path;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.MissingResourceException;

import unnamed.Localization;

/**
 * Base class of the errors raised while the text of a {@link ModelPath} is parsed. The message
 * is the localized text "<i>ClassName</i>.message" formatted with {@link #getMessageArgs()}.
 */
public abstract class ModelPathParserException extends Exception
{
	protected ModelPathParserException ()
	{
	}
	
	/** Get the arguments of the message of this exception. */
	protected abstract Object[] getMessageArgs();
	
	
	// Throwable                                                            //
	
	@Override
	public String getMessage()
	{
		final Object[] args = getMessageArgs();
		
		try
		{
			return MessageFormat.format(Localization.lookup(getClass(), ModelPathParserException.class, "message"), args);
		}
		catch (MissingResourceException e)
		{
			return getClass().getSimpleName() + ": " + Arrays.toString(args);
		}
	}
}
