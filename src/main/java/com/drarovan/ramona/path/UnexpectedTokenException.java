package com.drarovan.ramona.path;

import com.drarovan.ramona.path.scanner.ModelPathToken;

import unnamed.Preconditions;

public class UnexpectedTokenException extends ModelPathParserException
{
	/** Create a new {@link UnexpectedTokenException} while expecting a single type of token. */
	public UnexpectedTokenException(final ModelPathToken token, final Class expectedType)
	{
		this(token, new Class[]{expectedType});
	}
	
	/** Create a new {@link UnexpectedTokenException} while expecting any one of a series of tokens. */
	public UnexpectedTokenException(final ModelPathToken token, final Class[] expectedTypes)
	{
		assert Preconditions.check(token         != null);
		assert Preconditions.check(expectedTypes != null);
		assert Preconditions.check(expectedTypes.length >= 1);
		
		this.token         = token;
		this.expectedTypes = expectedTypes;
	}
	
	
	// ModelPathParserException                                             //
	
	/** @see ModelPathParserException#getMessageArgs() */
	@Override
	protected Object[] getMessageArgs()
	{
		final StringBuilder expected = new StringBuilder();
		
		for (int i = 0; i < expectedTypes.length; i++)
		{
			final Class type = expectedTypes[i];
			
			if (i > 0)
			{
				expected.append(", ");
			}
			
			expected.append(ModelPathToken.getTypeName(type));
		}
		
		return new Object[]{
			ModelPathToken.getTypeName(token.getClass()),
			token.getText(),
			token.getScanner().toString(),
			expected.toString()
		};
	}

	
	private final ModelPathToken token;
	private final Class[]        expectedTypes;
}
