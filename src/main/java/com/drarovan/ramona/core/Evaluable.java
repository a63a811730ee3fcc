package com.drarovan.ramona.core;

import com.drarovan.ramona.expression.EvaluationContext;

import java.util.List;

/**
 * Something that evaluates to a value from a list of arguments.
 *
 */
public interface Evaluable {
   Object evaluate( List parameters );

   Object evaluate( List parameters, EvaluationContext dispatch );

   /** The type of the value. */
   Object getResultType();
}
