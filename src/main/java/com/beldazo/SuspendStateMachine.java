/*
 * Continuation frame that stores the resumed result and calls the owner's collect again with
 * itself, setting the label's sign bit before it resumes.
 */
package com.beldazo;

public final class SuspendStateMachine extends ContinuationImpl {
  public Object result;
  public int label;
  public Source source;
  public Mutex continuationState;
  public Collector collector;
  public final Source owner;

  public SuspendStateMachine(Source owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= Integer.MIN_VALUE;
    return this.owner.collect(null, this);
  }
}
