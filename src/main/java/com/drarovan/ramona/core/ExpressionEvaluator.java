/*
 * Binds an ActionParameter to a device context so it can act as a model value. Both evaluate
 * overloads end in expression.evaluate with the stored context, and the node, environment and
 * result type queries return the expression itself or its result.
 */
package com.drarovan.ramona.core;

import com.drarovan.ramona.expression.EvaluationContext;

import java.util.Collections;
import java.util.List;

import unnamed.ActionParameter;
import unnamed.AssertSupport;
import unnamed.Environment;
import unnamed.ModelNode;
import unnamed.ResultType;
import unnamed.ValueType;

/**
 * Evaluates an {@link ActionParameter} in this value's context. Running it evaluates without arguments.
 *
 */
public class ExpressionEvaluator extends ModelValue implements Evaluable, Runnable {

   protected final ActionParameter expression;

   public ExpressionEvaluator( final DeviceContext context, final ActionParameter expression ) {
      super(context);

      // Both checks run only when assertions are enabled; otherwise a null context or expression
      // is stored as is.
      assert AssertSupport.check(context != null);
      assert AssertSupport.check(expression != null);
      this.expression = expression;
   }

   public ActionParameter getExpression() {
      return expression;
   }

   public ResultType getResult() {
      return expression.getResult();
   }

   @Override public Object evaluate( final List parameters ) {
      return expression.evaluate(context, parameters);
   }

   @Override public Object evaluate( final List parameters, final EvaluationContext dispatch ) {
      // The EvaluationContext argument is ignored; evaluation always uses the context given at
      // construction.
      return evaluate(parameters);
   }

   @Override public void run() {
      // run is meant only for expressions that take no parameters; with assertions enabled a
      // nonzero parameter count fails here, and the evaluation result is discarded.
      assert AssertSupport.check(expression.getParameterCount() == 0);
      evaluate(Collections.EMPTY_LIST);
   }

   @Override public ModelNode getNode() {
      return getExpression();
   }

   @Override public ValueType getResultType() {
      return getResult();
   }

   @Override public Environment getEnvironment() {
      return getExpression();
   }
}
