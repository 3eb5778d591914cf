/*
 * Abstract continuation-backed function that always reports an arity of two, and builds its string
 * form through the lambda renderer when it has no completion continuation.
 */
package com.beldazo;

public abstract class ArityLambda extends ContinuationBase
      implements ArityFunction {
   public final int arity;

   public ArityLambda(Continuation completion) {
      super(completion);
      this.arity = 2;
   }

   @Override
   public final int getArity() {
      return this.arity;
   }

   @Override
   public final String toString() {
      // With no completion, the text comes from the lambda renderer and is checked to be non-null.
      // Otherwise the base continuation's string is used.
      if (this.completion == null) {
         RenderingFactory.instance.getClass();
         String rendered = LambdaRenderer.renderLambdaToString(this);
         BridgeUtilsKt.checkExpressionNotNull(rendered, "renderLambdaToString(this)");
         return rendered;
      } else {
         return super.toString();
      }
   }
}
