package com.drarovan.ramona.expression;

/**
 * An expression that was parsed once and can be evaluated many times, each time with the current
 * values of its variables.
 */
public interface ParsedExpression
{
    /**
     * Evaluate the expression.
     * 
     * @param context Gives the values of the variables.
     * @return The value.
     * @throws ExpressionException When a variable is unknown.
     */
    double evaluate (EvaluationContext context)
        throws ExpressionException;
    
    /**
     * Get the text the expression was parsed from.
     * 
     * @return The text.
     */
    String getText ();
}
