/*
 * Counts subscriptions on two threads. subscribe and unsubscribe adjust mSubscriptionCount on the
 * control surface thread, and only its 0→1 and 1→0 transitions hand doSubscribe or doUnsubscribe
 * to exec for the document thread, which keeps its own count. The target is held in an
 * ObjectValue. setTarget runs the Always hooks unconditionally, but calls connectToTarget and
 * disconnectFromTarget only while the document-thread count is positive and isInterested holds.
 * Subclasses supply the target type and the connect logic.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.ObjectProxy;
import com.drarovan.extension.controller.api.Subscribable;

import java.util.Objects;

import unnamed.Assertions;
import unnamed.ControlSurfaceException;
import unnamed.ObjectValue;

/**
 * Subscribable proxy that refers to an underlying target object and connects to it while subscribed.
 */
public abstract class ControlSurfaceProxy<T> extends ControlSurfaceObject implements Subscribable {
   private final ObjectValue mTarget = new ObjectValue();

   /**
    * Document-thread mirror of the count; it trails mSubscriptionCount because changes reach it
    * through exec, and it alone decides whether the target is connected.
    */
   private int mSubscriptionCountOnDocumentThread;
   private int mSubscriptionCount = 0;
   /**
    * True between subscribeAncestors and unsubscribeAncestors; doSubscribe asserts it is false on
    * this proxy's own 0→1 step.
    */
   private boolean mSubscribedToAncestors;

   protected ControlSurfaceProxy(ControlSurfaceObject parent) {
      super(parent);

      // With default subscription, both counts start at 1, so the proxy is active at once; a first
      // subscribe then moves 1→2 and schedules nothing.
      mSubscriptionCount = getControlSurface().getSetup().isSubscribedByDefault() ? 1 : 0;
      mSubscriptionCountOnDocumentThread = mSubscriptionCount;
   }

   /**
    * Returns the target only if the requested class is a supertype of getTargetType(); for
    * example, Object.class always yields the target, while an unrelated class yields null.
    */
   public Object getTargetOfType(Class returnType) {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(returnType != null);
      return returnType.isAssignableFrom(getTargetType()) ? getTarget() : null;
   }

   public final Object getDeepestTarget() {
      ControlSurfaceProxy proxy = getDeepestProxy();
      assert Assertions.check(proxy != null);
      // the deepest proxy is never a DelegatingControlSurfaceObjectProxy
      assert Assertions.check(!(proxy instanceof DelegatingControlSurfaceObjectProxy));
      return proxy.getTarget();
   }

   /**
    * Base case returns this; getDeepestTarget asserts that whatever this returns is never a
    * DelegatingControlSurfaceObjectProxy.
    */
   public ControlSurfaceProxy getDeepestProxy() {
      return this;
   }

   @Override
   public void subscribe() {
      assert Assertions.check(isControlSurfaceThread());
      assert Assertions.verify(mSubscriptionCount >= 0);
      mSubscriptionCount += 1;
      // For example, going 0→1 queues doSubscribe, while 1→2 leaves the document thread untouched.
      if (mSubscriptionCount == 1) {
         exec(this::doSubscribe);
      }
   }

   private void doSubscribe() {
      assert Assertions.check(isDocumentThread());
      mSubscriptionCountOnDocumentThread++;
      if (mSubscriptionCountOnDocumentThread == 1) {
         assert Assertions.check(!mSubscribedToAncestors);
         final Object target = mTarget.getValue();
         // With no target, or when not interested, the proxy is counted as subscribed without
         // connecting; setTarget connects later if a target arrives while the count is positive.
         if (target != null && isInterested()) {
            connectToTarget((T) target);
         }
      }
   }

   @Override
   public void unsubscribe() {
      assert Assertions.check(isControlSurfaceThread());
      // Throwing here stops the count going negative, which would leave it out of step with the
      // document-thread count.
      if (mSubscriptionCount == 0) {
         throw new ControlSurfaceException("unsubscribe called more times than subscribe");
      }
      mSubscriptionCount--;
      if (mSubscriptionCount == 0) {
         exec(this::doUnsubscribe);
      }
   }

   private void doUnsubscribe() {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(mSubscriptionCountOnDocumentThread > 0);
      mSubscriptionCountOnDocumentThread--;
      if (mSubscriptionCountOnDocumentThread == 0) {
         final Object target = mTarget.getValue();
         if (target != null && isInterested()) {
            disconnectFromTarget((T) target);
         }

         // Ancestors are released only after this proxy has disconnected, and only if
         // subscribeAncestors had set the flag.
         unsubscribeAncestors();
      }
   }

   public abstract Class getTargetType();

   public final T getTarget() {
      assert Assertions.check(isDocumentThread());
      return (T) mTarget.getValue();
   }

   public final boolean hasTarget() {
      return getTarget() != null;
   }

   public final ObjectValue getTargetValue() {
      assert Assertions.check(isDocumentThread());
      return mTarget;
   }

   public void setTarget(final Object target) {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(isTargetValid(target));
      Object oldTarget = mTarget.getValue();
      // Reassigning an equal target does nothing, so no disconnect and reconnect happens.
      if (!Objects.equals(target, oldTarget)) {
         // The old target is detached before mTarget changes, so the disconnect hooks receive the
         // object they were connected to.
         if (oldTarget != null) {
            disconnectFromTargetAlways(oldTarget);
            // Uses the document-thread count, matching the condition doSubscribe and doUnsubscribe
            // use, so connects and disconnects stay paired.
            if (mSubscriptionCountOnDocumentThread > 0 && isInterested()) {
               disconnectFromTarget((T) oldTarget);
            }
         }
         mTarget.setValue(target);
         // The host is notified after the new value is stored and before the new target is
         // connected.
         targetChanged();
         if (target != null) {
            connectToTargetAlways(target);
            if (mSubscriptionCountOnDocumentThread > 0 && isInterested()) {
               connectToTarget((T) target);
            }
         }
      }
   }

   public final void clearTarget() {
      setTarget(null);
   }

   /**
    * The default accepts any value, including null; setTarget and targetChanged assert against it.
    */
   protected boolean isTargetValid(Object target) {
      assert Assertions.check(isDocumentThread());
      return true;
   }

   protected void targetChanged() {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(isTargetValid(mTarget.getValue()));
      getHost().targetChanged(this, mTarget.getValue());
   }

   public final BooleanValue createEqualsValue(ObjectProxy other) {
      return getHost().createAreProxiesEqualValue(this, (ControlSurfaceProxy) other);
   }

   @Override
   public final boolean isSubscribed() {
      assert Assertions.check(isControlSurfaceThread());
      assert Assertions.verify(mSubscriptionCount >= 0);
      return mSubscriptionCount > 0;
   }

   @Override
   public final void setIsSubscribed(boolean isSubscribed) {
      assert Assertions.check(isControlSurfaceThread());
      // After the deprecation report, the boolean is mapped onto the counter: true acts only from
      // 0 and false only from 1, so mixing this with subscribe trips the asserts.
      deprecatedFail(2, 10, "subscription is now counter based, use subscribe and unsubscribe instead");
      if (isSubscribed != (mSubscriptionCount > 0)) {
         if (isSubscribed) {
            assert Assertions.check(mSubscriptionCount == 0);
            mSubscriptionCount = 1;
            exec(this::doSubscribe);
         }
         else {
            assert Assertions.check(mSubscriptionCount == 1);
            mSubscriptionCount = 0;
            exec(this::doUnsubscribe);
         }
      }
   }

   /**
    * Subscribes all ancestors that are proxies.
    */
   private void subscribeAncestors() {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(!mSubscribedToAncestors);
      // Walks the whole parent chain, skipping non-proxy objects, so every proxy ancestor gets one
      // document-thread increment.
      for (ControlSurfaceObject ancestor = getParent(); ancestor != null; ancestor = ancestor.getParent()) {
         if (ancestor instanceof ControlSurfaceProxy) {
            ((ControlSurfaceProxy) ancestor).doSubscribe();
         }
      }
      mSubscribedToAncestors = true;
   }

   /**
    * See {@link #subscribeAncestors()}.
    */
   private void unsubscribeAncestors() {
      assert Assertions.check(isDocumentThread());
      if (mSubscribedToAncestors) {
         for (ControlSurfaceObject ancestor = getParent(); ancestor != null; ancestor = ancestor.getParent()) {
            if (ancestor instanceof ControlSurfaceProxy) {
               ((ControlSurfaceProxy) ancestor).doUnsubscribe();
            }
         }
         mSubscribedToAncestors = false;
      }
   }

   public final boolean isActiveOnDocumentThread() {
      assert Assertions.check(isDocumentThread());
      return mSubscriptionCountOnDocumentThread > 0;
   }

   protected abstract void connectToTarget(T target);

   protected abstract void disconnectFromTarget(T target);

   /**
    * Connect proxy elements to observe target, independent of subscription state.
    */
   protected void connectToTargetAlways(Object target) {
   }

   /**
    * See {@link #connectToTargetAlways(Object)}.
    */
   protected void disconnectFromTargetAlways(Object oldTarget) {
   }

   /**
    * Returning false keeps subscription from connecting to the target; the Always hooks still run.
    */
   protected boolean isInterested() {
      return true;
   }
}
