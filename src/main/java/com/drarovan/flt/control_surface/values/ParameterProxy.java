/*
 * Exposes one controllable parameter to controller scripts while following a replaceable
 * ParameterTarget on the document side. Calls made on the control surface thread either go
 * straight to the value proxy or are queued through exec to do* methods, which assert the document
 * thread and act on the current target. connectToTarget and disconnectFromTarget rewire the name,
 * value and modulated-value proxies, apply or withdraw the indication, enable or disable the
 * recorded hardware bindings, and notify the normalized-value listeners. Hardware bindings,
 * visualization widgets and value-source readers all read the current target and fall back to 0.0
 * or TruncatableString.EMPTY when there is none.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.base.geom.Alignment;
import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.AbsoluteHardwareControl;
import com.drarovan.extension.controller.api.AbsoluteHardwareControlBinding;
import com.drarovan.extension.controller.api.HardwareControlType;
import com.drarovan.extension.controller.api.RangedValue;
import com.drarovan.extension.controller.api.RelativeHardwareControl;
import com.drarovan.extension.controller.api.RelativeHardwareControlToRangedValueBinding;
import com.drarovan.extension.controller.api.SettableRangedValue;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceDocumentObjectProxy;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.flt.control_surface.proxy.HardwareBindingInteractionListener;
import com.drarovan.flt.control_surface.proxy.ParameterImpl;
import com.drarovan.flt.document.core.iface.Document;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.AbsoluteBinding;
import unnamed.AbsoluteControlImpl;
import unnamed.Assertions;
import unnamed.BaseNode;
import unnamed.DeviceParameter;
import unnamed.EmptyWidget;
import unnamed.HardwareBinding;
import unnamed.ParameterApi;
import com.drarovan.flt.control_surface.proxy.ParameterBinding;
import unnamed.ParameterValueSource;
import unnamed.ParameterVisualization;
import unnamed.PlainTruncatableString;
import unnamed.RelativeBinding;
import unnamed.RelativeControlImpl;
import unnamed.TruncatableString;
import unnamed.Widget;
import unnamed.WidgetSizing;

public class ParameterProxy extends ControlSurfaceDocumentObjectProxy<ParameterTarget>
   implements com.drarovan.extension.controller.api.Parameter, HardwareBindingInteractionListener, ParameterImpl,
   ParameterValueSource, unnamed.BindingSource
{
   /**
    * Position within the group, passed to assignController and to the visualization; stays -1
    * until setIndexInGroup is called.
    */
   protected int mIndexInGroup = -1;

   /**
    * Starts as "" and setLabel rejects null, so getLabel never returns null.
    */
   private String mLabel = "";

   private final StringValueProxy mNameProxy;
   /**
    * Built by the overridable createValueProxy so a subclass can supply its own proxy type, while
    * mModulatedValue is always a plain RangedValueProxy that callers see only as a read-only
    * RangedValue.
    */
   protected final RangedValueProxy mValue;
   protected final RangedValueProxy mModulatedValue;

   /**
    * Token handed to assignController and unassignController so the target can release exactly the
    * assignment this proxy made.
    */
   private final UUID mUUID = UUID.randomUUID();

   /**
    * Two copies of one flag: the controller-thread copy filters repeated setIndication calls
    * before anything is queued, and this one is updated on the document thread and decides whether
    * connect and disconnect assign or unassign.
    */
   private boolean mShouldIndicate;
   private boolean mShouldIndicateOnControllerThread;

   /**
    * Last touch state applied on the document thread; startedAdjusting and finishedAdjusting are
    * sent only when it changes.
    */
   private boolean mIsTouched;
   private HardwareControlType mHardwareControlType = HardwareControlType.KNOB;

   /**
    * These lists stay null until the first add, so every reader checks for null first.
    */
   private List mBindingsToThisParameter;
   private List mNormalizedValueChangedListeners;
   private List mNormalizedModulatedValueChangedListeners;

   public ParameterProxy(ControlSurfaceObject controlSurfaceObject)
   {
      super(controlSurfaceObject);

      mNameProxy = new StringValueProxy(this);
      // mValue's change listener forwards to the normalized-value listeners and mModulatedValue's
      // to the modulated ones, so value-source clients hear about changes from either proxy.
      mValue = createValueProxy();
      mValue.setParameterIsValueFor(this);
      mValue.setNormalizedValueChangedListener(updateValue -> {
         fireCurrentNormalizedValueChanged();
      });

      mModulatedValue = new RangedValueProxy(this);
      mModulatedValue.setNormalizedValueChangedListener(updateValue -> {
         fireCurrentNormalizedModulatedValueChanged();
      });
   }

   public Class getTargetType()
   {
      return ParameterTarget.class;
   }

   public final void setTargetAtom(DeviceParameter atom)
   {
      // A null atom clears the target instead of wrapping it in a ValueAtomParameterTarget.
      if (atom != null)
         setTarget(ValueAtomParameterTarget.createForAtom(atom));
      else
         clearTarget();
   }

   protected Document getDocumentFromTarget(ParameterTarget target)
   {
      return target.getDocument();
   }

   public void setLabel(String label)
   {
      // Allowed only while the driver is initializing, as checked by checkIsInitializingDriver.
      checkIsInitializingDriver();
      notNull(label, "label");

      mLabel = label;
   }
   
   // Parameter API

   public void restoreAutomationControl()
   {
      assert Assertions.check(isControlSurfaceThread());
      // The work is queued, so the restore happens later on the document thread, and is silently
      // skipped if there is no target by then.
      exec(this::doRestoreAutomationControl);
   }

   private void doRestoreAutomationControl()
   {
      assert Assertions.check(isDocumentThread());
      ParameterTarget target = getTarget();
      if (target != null)
         target.restoreAutomationControl();
   }

   public void setIndexInGroup(int indexInGroup)
   {
      mIndexInGroup = indexInGroup;
   }

   public int getIndexInGroup()
   {
      return mIndexInGroup;
   }

   // Parameter Interface

   public StringValue name()
   {
      assert Assertions.check(isControlSurfaceThread());
      return mNameProxy;
   }

   public void addNameObserver(int maxChars, String trail,
      StringValueChangedCallback callback)
   {
      deprecated(1, 2, "Use name().addValueObserver(callback) instead.");
      // The maxChars and trail arguments are passed through unchanged, so the deprecated form
      // still truncates the same way.
      mNameProxy.addValueObserver(maxChars, trail, callback);
   }

   public String getLabel()
   {
      return mLabel;
   }

   protected RangedValueProxy createValueProxy()
   {
      return new RangedValueProxy(this);
   }

   @Override
   public void markInterested()
   {
      // Only mValue is marked; the name and modulated proxies are not touched here.
      mValue.markInterested();
   }

   @Override
   public void subscribe()
   {
      // The base subscribes before the value proxy, and unsubscribe runs in the reverse order.
      super.subscribe();
      mValue.subscribe();
   }

   @Override
   public void unsubscribe()
   {
      mValue.unsubscribe();
      super.unsubscribe();
   }

   public double getRaw()
   {
      return mValue.getRaw();
   }

   public double get()
   {
      return mValue.get();
   }

   public SettableRangedValue value()
   {
      newSince(2);
      return mValue;
   }

   public RangedValue modulatedValue()
   {
      newSince(2);
      return mModulatedValue;
   }

   public RangedValueProxy getValueProxy()
   {
      // Unlike the other accessors, this one is asserted to run only on the document thread.
      assert Assertions.checkState(isDocumentThread());
      return mValue;
   }

   @SuppressWarnings("deprecation")
   public void addValueObserver(DoubleValueChangedCallback callback)
   {
      deprecated(1, 2, "Use value().addValueObserver(callback) instead");
      mValue.addValueObserver(callback);
   }

   @SuppressWarnings("deprecation")
   public void addValueObserver(int precision, IntegerValueChangedCallback callback)
   {
      deprecated(1, 2, "Use value().addValueObserver(range, callback) instead");
      mValue.addValueObserver(precision, callback);
   }

   @SuppressWarnings("deprecation")
   public void addRawValueObserver(DoubleValueChangedCallback callback)
   {
      deprecated(1, 2, "Use value().addValueObserver(callback) instead");
      mValue.addRawValueObserver(callback);
   }

   public StringValue displayedValue()
   {
      return mValue.displayedValue();
   }

   @SuppressWarnings("deprecation")
   public void addValueDisplayObserver(int maxChars, String trail,
      StringValueChangedCallback callback)
   {
      deprecated(1, 2, "Use value().displayedValue() instead");
      mValue.getDisplayedValue().addValueObserver(maxChars, trail, callback);
   }

   public void set(double value)
   {
      assert Assertions.check(isControlSurfaceThread());
      // Unlike reset, touch and setIndication, value writes are not queued through exec here but
      // passed directly to mValue.
      mValue.set(value);
   }

   public void setImmediately(double value)
   {
      assert Assertions.check(isControlSurfaceThread());
      mValue.setImmediately(value);
   }

   public final void set(Number numerator, Number denominator)
   {
      assert Assertions.check(isControlSurfaceThread());
      mValue.set(numerator, denominator);
   }

   public void setRaw(double value)
   {
      assert Assertions.check(isControlSurfaceThread());
      mValue.setRaw(value);
   }

   public void inc(double amount)
   {
      assert Assertions.check(isControlSurfaceThread());
      mValue.inc(amount);
   }

   public void inc(Number numerator, Number denominator)
   {
      assert Assertions.check(isControlSurfaceThread());
      mValue.inc(numerator, denominator);
   }

   @Override
   public void incRaw(double amount)
   {
      assert Assertions.check(isControlSurfaceThread());
      mValue.incRaw(amount);
   }

   public void reset()
   {
      assert Assertions.check(isControlSurfaceThread());
      exec(this::doReset);
   }

   private void doReset()
   {
      assert Assertions.check(isDocumentThread());
      ParameterTarget target = getTarget();
      if (target == null)
         return;

      // After the target goes back to its default, showVisualizations is called so the reset value
      // is displayed.
      target.setToDefault();
      mValue.showVisualizations();
   }

   public void touch(boolean isTouched)
   {
      assert Assertions.check(isControlSurfaceThread());
      exec(() -> doTouch(isTouched));
   }

   public void doTouch(boolean isTouched)
   {
      assert Assertions.check(isDocumentThread());
      // Adjust events go out only when there is a target and the state changes, but mIsTouched is
      // stored either way; for example, touch(true) with no target records true, so after
      // connecting, another touch(true) sends nothing and touch(false) sends finishedAdjusting.
      if (getTarget() != null && mIsTouched != isTouched)
      {
         if (isTouched)
            getTarget().startedAdjusting(false, true);
         else
            getTarget().finishedAdjusting(false, true);
      }

      mIsTouched = isTouched;
   }

   public void setIndication(boolean shouldIndicate)
   {
      assert Assertions.check(isControlSurfaceThread());
      // Duplicates are dropped before queueing, so calling setIndication(true) twice queues only
      // one doSetIndication.
      if (shouldIndicate == mShouldIndicateOnControllerThread)
         return;

      mShouldIndicateOnControllerThread = shouldIndicate;
      exec(() -> doSetIndication(shouldIndicate));
   }

   private void doSetIndication(boolean shouldIndicate)
   {
      assert Assertions.check(isDocumentThread());
      ParameterTarget target = getTarget();
      if (target != null && mShouldIndicate != shouldIndicate)
      {
         if (shouldIndicate)
            target.assignController(mIndexInGroup, mUUID);
         else
            target.unassignController(mUUID);

         // Once the assignment has changed, the value proxy recomputes its caught-up state from
         // the current distance.
         mValue.updateHasBeenCaughtFromCurrentDistance();
      }

      // Stored even when there is no target, so connectToTarget can assign the indication later.
      mShouldIndicate = shouldIndicate;
   }

   // ParameterTarget connection

   protected void connectToTarget(ParameterTarget target)
   {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(target != null);
      // The target is told it is connected before the sub-proxies are pointed at its name, value
      // and modulated-value targets.
      target.connected();

      mNameProxy.setTarget(target.getNameValue());
      mValue.setTarget(target.getValueTarget());
      mModulatedValue.setTarget(target.getModulatedValueTarget());

      // Re-applies an indication that was requested while no target was connected.
      if (mShouldIndicate)
         target.assignController(mIndexInGroup, mUUID);

      // Bindings were disabled while there was no target (see hardwareBindingAdded and
      // disconnectFromTarget), so they are re-enabled now.
      if (mBindingsToThisParameter != null)
         for (HardwareBinding binding : (List<HardwareBinding>) mBindingsToThisParameter)
            binding.setEnabled(true);

      // Listeners are notified because the normalized value now comes from the new target.
      fireCurrentNormalizedValueChanged();
   }

   public void disconnectFromTarget(ParameterTarget target)
   {
      assert Assertions.check(isDocumentThread());
      // The indication is withdrawn but mShouldIndicate is kept, so a later connectToTarget
      // assigns it again.
      if (mShouldIndicate)
         target.unassignController(mUUID);

      mValue.clearTarget();
      mModulatedValue.clearTarget();
      mNameProxy.clearTarget();

      if (mBindingsToThisParameter != null)
         for (HardwareBinding binding : (List<HardwareBinding>) mBindingsToThisParameter)
            binding.setEnabled(false);

      // disconnected is called only after everything has been detached, which mirrors connected
      // being called first in connectToTarget.
      target.disconnected();

      fireCurrentNormalizedValueChanged();
   }

   public void interactedWithUsingController(HardwareBinding binding)
   {
      assert Assertions.check(isDocumentThread());
      // For an absolute binding, the source's document value is mapped into the binding's control
      // range and given to mValue together with the caught-up flag; other binding types only
      // notify the control surface.
      if (binding instanceof AbsoluteBinding absoluteBinding)
      {
         AbsoluteControlImpl control = (AbsoluteControlImpl)absoluteBinding.getControl();
         double controlValue = absoluteBinding
            .toControlValue(control.getSource().getDocumentValue().getDoubleValue());
         boolean isCaughtUp = absoluteBinding.isCaughtUp();
         mValue.setControllerTakeOverState(controlValue, isCaughtUp);
      }

      getControlSurface().parameterInteracted(this);
   }

   // Implement ParameterImpl now

   public Widget createVisualizationWidget()
   {
      assert Assertions.checkCondition(isDocumentThread());
      ParameterTarget target = getTarget();

      // The container fills, auto-sizes and clips, and holds either the parameter visualization or
      // an EmptyWidget when there is no target.
      BaseNode result = BaseNode.create();
      result.setAutoSize(true);
      result.setClipping(true);
      result.setSizing(WidgetSizing.FILL);

      if (target != null)
      {
         ParameterVisualization visualization = ParameterVisualization.create(this,
            target.getNameValue(), mIndexInGroup, mHardwareControlType);
         visualization.setAlignment(Alignment.CENTER);
         result.addChild(visualization);
      }
      else
      {
         result.addChild(EmptyWidget.create());
      }

      return result;
   }

   public void setHardwareControlType(HardwareControlType hardwareControlType)
   {
      mHardwareControlType = hardwareControlType;
   }

   public boolean shouldIndicate()
   {
      return mShouldIndicate;
   }

   public AbsoluteHardwareControlBinding addBindingWithRange(
      AbsoluteHardwareControl hardwareControl, double min, double max)
   {
      // The cast requires an AbsoluteControlImpl; any other AbsoluteHardwareControl throws
      // ClassCastException, and the relative variant below has the same rule.
      return new AbsoluteBinding((AbsoluteControlImpl)hardwareControl, this, min, max);
   }

   public RelativeHardwareControlToRangedValueBinding addBindingWithRangeAndSensitivity(
      RelativeHardwareControl hardwareControl, double min, double max, double acceleration)
   {
      return new RelativeBinding((RelativeControlImpl)hardwareControl, this, min, max, acceleration);
   }

   public void hardwareBindingAdded(HardwareBinding hardwareBinding)
   {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(hardwareBinding != null);
      assert Assertions.check(hardwareBinding instanceof ParameterBinding);
      // The list is created on first use with room for one binding.
      if (mBindingsToThisParameter == null)
         mBindingsToThisParameter = new ArrayList(1);
      mBindingsToThisParameter.add(hardwareBinding);

      ParameterTarget target = (ParameterTarget)getTarget();
      hardwareBinding.setBoundParameter(this);
      // A new binding starts disabled when no target is connected, and connectToTarget enables it
      // later.
      hardwareBinding.setEnabled(getTarget() != null);
   }

   public void hardwareBindingRemoved(HardwareBinding hardwareBinding)
   {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(hardwareBinding != null);
      assert Assertions.check(mBindingsToThisParameter != null);
      assert Assertions.check(mBindingsToThisParameter.contains(hardwareBinding));

      // This guard still applies when assertions are disabled, since the checks above do not run
      // then.
      if (mBindingsToThisParameter == null)
         return;

      mBindingsToThisParameter.remove(hardwareBinding);
      // The removed binding is detached from this parameter, but its enabled state is left as it
      // is.
      hardwareBinding.setBoundParameter(null);
   }

   public DeviceParameter getValueAtomToUpdateOnEngineSide()
   {
      ParameterTarget target = getTarget();
      // Returns null when there is no target.
      return target != null ? target.getValueAtomToUpdateOnEngineSide() : null;
   }

   public TruncatableString getHardwareBindingTargetName() {
      assert Assertions.check(isDocumentThread());
      ParameterTarget target = getTarget();
      if (target == null)
         return TruncatableString.EMPTY;

      // The target's name value is cast to String.
      return new PlainTruncatableString((String)target.getNameValue().getValue());
   }

   // ParameterValueSource

   public double getCurrentNormalizedValue()
   {
      assert Assertions.check(isDocumentThread());
      ParameterTarget target = getTarget();
      // Reports 0.0 while there is no target, and the modulated variant below does the same.
      if (target == null)
         return 0.0;

      return target.getValueTarget().getCurrentNormalizedValue();
   }

   public void addCurrentNormalizedValueChangedListener(Runnable listener)
   {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(listener != null);
      if (mNormalizedValueChangedListeners == null)
         mNormalizedValueChangedListeners = new ArrayList(2);

      // Duplicate listeners are rejected only by the assertion; with assertions off, a listener
      // added twice runs twice per change.
      assert Assertions.check(!mNormalizedValueChangedListeners.contains(listener));
      mNormalizedValueChangedListeners.add(listener);
   }

   public void removeCurrentNormalizedValueChangedListener(Runnable listener)
   {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(listener != null);
      assert Assertions.check(mNormalizedValueChangedListeners != null
         && mNormalizedValueChangedListeners.contains(listener));
      if (mNormalizedValueChangedListeners != null)
         mNormalizedValueChangedListeners.remove(listener);
   }

   private void fireCurrentNormalizedValueChanged()
   {
      // Listeners run in the order they were registered.
      if (mNormalizedValueChangedListeners != null)
         for (Runnable listener : (List<Runnable>)mNormalizedValueChangedListeners)
            listener.run();
   }

   public double getCurrentNormalizedModulatedValue()
   {
      assert Assertions.check(isDocumentThread());
      ParameterTarget target = getTarget();
      if (target == null)
         return 0.0;

      return target.getModulatedValueTarget().getCurrentNormalizedValue();
   }

   public void addCurrentNormalizedModulatedValueChangedListener(Runnable listener)
   {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(listener != null);
      if (mNormalizedModulatedValueChangedListeners == null)
         mNormalizedModulatedValueChangedListeners = new ArrayList(2);

      assert Assertions.check(!mNormalizedModulatedValueChangedListeners.contains(listener));
      mNormalizedModulatedValueChangedListeners.add(listener);
   }

   public void removeCurrentNormalizedModulatedValueChangedListener(Runnable listener)
   {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(listener != null);
      assert Assertions.check(mNormalizedModulatedValueChangedListeners != null
         && mNormalizedModulatedValueChangedListeners.contains(listener));
      if (mNormalizedModulatedValueChangedListeners != null)
         mNormalizedModulatedValueChangedListeners.remove(listener);
   }

   private void fireCurrentNormalizedModulatedValueChanged()
   {
      if (mNormalizedModulatedValueChangedListeners != null)
         for (Runnable listener : (List<Runnable>)mNormalizedModulatedValueChangedListeners)
            listener.run();
   }

   public TruncatableString createTruncatableStringForCurrentValue()
   {
      assert Assertions.check(isDocumentThread());
      ParameterTarget target = getTarget();
      // Returns TruncatableString.EMPTY when there is no target, and the modulated-value string
      // below does the same.
      if (target == null)
         return TruncatableString.EMPTY;

      return target.getValueTarget().createTruncatableStringForCurrentValue();
   }

   public TruncatableString createTruncatableStringForCurrentModulatedValue()
   {
      assert Assertions.check(isDocumentThread());
      ParameterTarget target = getTarget();
      if (target == null)
         return TruncatableString.EMPTY;

      return target.getValueTarget().createTruncatableStringForCurrentModulatedValue();
   }
}
