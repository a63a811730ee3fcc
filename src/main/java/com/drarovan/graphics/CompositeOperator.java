package com.drarovan.graphics;

/** How drawn pixels are combined with those under them, under the name the views use: one of {@link Operator}. */
public enum CompositeOperator
{
   CLEAR(Operator.CLEAR),
   SOURCE(Operator.SOURCE),
   OVER(Operator.OVER),
   IN(Operator.IN),
   OUT(Operator.OUT),
   ATOP(Operator.ATOP),
   DEST(Operator.DEST),
   DEST_OVER(Operator.DEST_OVER),
   XOR(Operator.XOR),
   ADD(Operator.ADD),
   MULTIPLY(Operator.MULTIPLY),
   SCREEN(Operator.SCREEN);

   CompositeOperator(final Operator operator)
   {
      this.operator = operator;
   }

   public Operator getOperator()
   {
      return operator;
   }

   private final Operator operator;
}
