package com.drarovan.ramona.expression;

/**
 * What an evaluation runs in: the variables it reads.
 */
public interface EvaluationContext
{
    /**
     * Get the value of a variable.
     * 
     * @param name The variable name.
     * @return The value, or <code>null</code> when there is no such variable.
     */
    Object getVariable (String name);
}
