package com.drarovan.ramona.path.scanner;

import com.drarovan.ramona.expression.scanner.ScannerContext;

import java.util.MissingResourceException;

import unnamed.Localization;

/**
 * Base class for the tokens of the text of a model path.
 */
public abstract class ModelPathToken
{
	/**
	 * Get a descriptive name for a token type.
	 * 
	 * @param type The token type.
	 * @return The descriptive name for the type, or <code>type.getSimpleName()</code>
	 */
	public static String getTypeName (final Class type)
	{
		try
		{
			return Localization.lookup(type, ModelPathToken.class, "typeName");
		}
		catch (MissingResourceException e)
		{
			return type.getSimpleName();
		}
	}
	
	protected ModelPathToken (final ScannerContext scanner)
	{
		this.scanner = scanner;
	}
	
	/** Get the scanner context where this token was found. */
	public ScannerContext getScanner ()
	{
		return scanner;
	}
	
	/** Get the text of this token. */
	public abstract String getText ();
	
	
	@Override
	public String toString ()
	{
		return getText();
	}
	
	private final ScannerContext scanner;
}
