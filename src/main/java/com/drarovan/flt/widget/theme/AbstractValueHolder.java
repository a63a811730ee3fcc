/*
 * Keeps five observable values for a device context: primary and secondary styles, a focus info,
 * an int that starts at 3, and a view model. Each protected setter ignores a value equal to the
 * current one. Otherwise it writes the new value into its store from ValueEnvironment.INSTANCE,
 * swaps the field and, when that store holds strong references, binds and attaches the new object.
 * It then runs an overridable hook, notifies listeners and unbinds the old object. Listener sets
 * live in static maps shared by all holders and keyed by the holder itself, so dispose drops this
 * holder's entries.
 */
package com.drarovan.flt.widget.theme;

import java.util.HashMap;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.IntBinding;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelReference;
import com.drarovan.ramona.core.ValueCopier;

import unnamed.Environment;
import unnamed.FocusInfo;
import unnamed.FocusPayload;
import unnamed.Host;
import unnamed.Listener2;
import unnamed.ObservableValueBase;
import unnamed.ReferenceStrength;
import unnamed.Style;
import unnamed.ValueHolder;
import unnamed.ValueStore;
import unnamed.ViewModel;
import unnamed.ExtraPayload;
import unnamed.ModelPayload;

/**
 * Holds two styles, a focus info, an int and a view model, each with its own change listeners.
 */
public abstract class AbstractValueHolder extends DeviceContext
   implements ValueHolder
{
   /**
    * Null until init runs, since the field has no initializer; afterwards it holds the last value
    * init or the protected setter stored.
    */
   public Style getPrimaryValue()
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      return this.primaryValue;
   }


   /**
    * Sets the primary value from a payload that must be a style.
    * @param payload
    */
   public void setPrimaryValue( FocusPayload payload )
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( payload instanceof Style );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      // The cast to Style makes this call resolve to the protected Style overload, which does the
      // store, binding and listener work. A payload that is not a Style fails the cast with
      // ClassCastException even when assertions are off.
      setPrimaryValue( (Style)payload );
   }


   /**
    * Builds storage lazily: the static map on the first add by any holder, then one
    * ObservableValueBase per holder on that holder's first listener.
    */
   public void addPrimaryValueListener( final Listener2 listener )
   {
      assert CodeGenChecks.isCodeGenEnabled( listener != null );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( !isFrozen() );

      // The map is static, so it is created once for all holders; later adds from any holder reuse
      // it.
      if ( primaryValueListeners == null )
      {
         primaryValueListeners = new HashMap();
      }

      // The holder itself is the key, so holders sharing this map still keep separate listener
      // sets.
      ObservableValueBase listeners = (ObservableValueBase)primaryValueListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ObservableValueBase();
         primaryValueListeners.put( this, listeners );
      }

      listeners.addListener( listener );
   }


   /**
    * Removing the last listener drops the holder's entry, so the static map no longer references
    * this holder and a later add starts a fresh ObservableValueBase.
    */
   public void removePrimaryValueListener( final Listener2 listener )
   {
      assert CodeGenChecks.isCodeGenEnabled( listener != null );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( primaryValueListeners != null );

      if ( primaryValueListeners != null )
      {
         ObservableValueBase listeners = (ObservableValueBase)primaryValueListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
            {
               primaryValueListeners.remove( this );
            }
         }
      }
   }


   /**
    * Null until init runs; otherwise the last value stored by init or setSecondaryValue.
    */
   public Style getSecondaryValue()
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      return this.secondaryValue;
   }


   /**
    * Sets the secondary value from a payload that must be a style.
    * @param payload
    */
   public void setSecondaryValue( FocusPayload payload )
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( payload instanceof Style );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      // Same dispatch as the primary payload overload: the cast selects the protected Style
      // overload and throws ClassCastException for any other payload type.
      setSecondaryValue( (Style)payload );
   }


   /**
    * Same lazy map-then-set creation as the primary listeners, on the secondary value's own static
    * map.
    */
   public void addSecondaryValueListener( final Listener2 listener )
   {
      assert CodeGenChecks.isCodeGenEnabled( listener != null );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( !isFrozen() );

      if ( secondaryValueListeners == null )
      {
         secondaryValueListeners = new HashMap();
      }

      ObservableValueBase listeners = (ObservableValueBase)secondaryValueListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ObservableValueBase();
         secondaryValueListeners.put( this, listeners );
      }

      listeners.addListener( listener );
   }


   /**
    * An emptied listener set is removed from the static map, as for the primary value.
    */
   public void removeSecondaryValueListener( final Listener2 listener )
   {
      assert CodeGenChecks.isCodeGenEnabled( listener != null );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( secondaryValueListeners != null );

      if ( secondaryValueListeners != null )
      {
         ObservableValueBase listeners = (ObservableValueBase)secondaryValueListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
            {
               secondaryValueListeners.remove( this );
            }
         }
      }
   }


   /**
    * Null until init runs; otherwise the last focus info stored.
    */
   public FocusInfo getExtraValue()
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      return this.extraValue;
   }


   /**
    * Sets the extra value from a payload that must be a focus info.
    * @param payload
    */
   public void setExtraValue( ExtraPayload payload )
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( payload instanceof FocusInfo );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      // The cast selects the protected FocusInfo overload; a payload of another type throws
      // ClassCastException.
      setExtraValue( (FocusInfo)payload );
   }


   /**
    * Listeners go into the extra value's own static map, one ObservableValueBase per holder.
    */
   public void addExtraValueListener( final Listener2 listener )
   {
      assert CodeGenChecks.isCodeGenEnabled( listener != null );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( !isFrozen() );

      if ( extraValueListeners == null )
      {
         extraValueListeners = new HashMap();
      }

      ObservableValueBase listeners = (ObservableValueBase)extraValueListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ObservableValueBase();
         extraValueListeners.put( this, listeners );
      }

      listeners.addListener( listener );
   }


   /**
    * An empty set is dropped, releasing this holder from the static map.
    */
   public void removeExtraValueListener( final Listener2 listener )
   {
      assert CodeGenChecks.isCodeGenEnabled( listener != null );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( extraValueListeners != null );

      if ( extraValueListeners != null )
      {
         ObservableValueBase listeners = (ObservableValueBase)extraValueListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
            {
               extraValueListeners.remove( this );
            }
         }
      }
   }


   /**
    * @return binding of the int value to this holder
    */
   public IntBinding createIntBinding()
   {
      // Each call builds a new IntBinding that pairs this holder with the environment's int store;
      // applyIntValue uses one as the source of every int change event.
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      return new IntBinding( this, getEnvironment().getIntStore() );
   }


   /**
    * Starts at 3 and changes only through setIntValue or applyIntValue; init does not set it.
    */
   public int getIntValue()
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      return this.intValue;
   }


   /**
    * Uses the int value's own static map, created lazily like the others.
    */
   public void addIntValueListener( final Listener2 listener )
   {
      assert CodeGenChecks.isCodeGenEnabled( listener != null );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( !isFrozen() );

      if ( intValueListeners == null )
      {
         intValueListeners = new HashMap();
      }

      ObservableValueBase listeners = (ObservableValueBase)intValueListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ObservableValueBase();
         intValueListeners.put( this, listeners );
      }

      listeners.addListener( listener );
   }


   /**
    * When the set becomes empty, the holder's entry is removed.
    */
   public void removeIntValueListener( final Listener2 listener )
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( intValueListeners != null );

      if ( intValueListeners != null )
      {
         ObservableValueBase listeners = (ObservableValueBase)intValueListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
            {
               intValueListeners.remove( this );
            }
         }
      }
   }


   /**
    * Null until init runs; otherwise the last view model stored.
    */
   public ViewModel getModelValue()
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      return this.modelValue;
   }


   /**
    * Sets the model value from a payload that must be a view model.
    * @param payload
    */
   public void setModelValue( ModelPayload payload )
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( payload instanceof ViewModel );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      // The cast selects the protected ViewModel overload; a payload that is not a ViewModel
      // throws ClassCastException.
      setModelValue( (ViewModel)payload );
   }


   /**
    * Listeners are kept per holder in the model value's static map.
    */
   public void addModelValueListener( final Listener2 listener )
   {
      assert CodeGenChecks.isCodeGenEnabled( listener != null );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( !isFrozen() );

      if ( modelValueListeners == null )
      {
         modelValueListeners = new HashMap();
      }

      ObservableValueBase listeners = (ObservableValueBase)modelValueListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ObservableValueBase();
         modelValueListeners.put( this, listeners );
      }

      listeners.addListener( listener );
   }


   /**
    * An emptied set is removed so the static map stops referencing this holder.
    */
   public void removeModelValueListener( final Listener2 listener )
   {
      assert CodeGenChecks.isCodeGenEnabled( listener != null );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
      assert CodeGenChecks.isCodeGenEnabled( modelValueListeners != null );

      if ( modelValueListeners != null )
      {
         ObservableValueBase listeners = (ObservableValueBase)modelValueListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
            {
               modelValueListeners.remove( this );
            }
         }
      }
   }


   /** {@inheritDoc} */
   @Override
   public DeviceContext copyAsBase()
   {
      // Base-class copy hook; it delegates to createCopy, like copyAsBinding and clone.
      return createCopy();
   }


   /** {@inheritDoc} */
   @Override
   public Host getTypeInfo()
   {
      // Type info is the shared ValueEnvironment singleton, the same object getStateInfo returns.
      return getEnvironment();
   }


   public ValueInterface createCopy()
   {
      // Casting this to ValueInterface throws ClassCastException unless the concrete subclass is a
      // ValueInterface; ValueCopier builds the copy.
      return (ValueInterface)new ValueCopier().copyOf( (ValueInterface)this );
   }


   /** {@inheritDoc} */
   @Override
   public ModelContext copyAsBinding()
   {
      // Same copy as copyAsBase, returned under the binding type.
      return createCopy();
   }


   /** {@inheritDoc} */
   @Override
   public Environment getStateInfo()
   {
      // Same singleton environment as getTypeInfo.
      return getEnvironment();
   }


   /** {@inheritDoc} */
   @Override
   public Object clone()
   {
      // Cloning goes through ValueCopier rather than Object.clone.
      return createCopy();
   }


   /**
    * Constructor.
    */
   protected AbstractValueHolder()
   {
      super();
   }


   /**
    * Initialize state of this instance.
    */
   protected final void init( final Style primaryValue, final Style secondaryValue, final FocusInfo extraValue, final ViewModel modelValue )
   {
      // Writes the fields directly instead of calling the setters, so no store is updated, nothing
      // is bound or attached, and no hook or listener fires; intValue keeps its default of 3.
      assert CodeGenChecks.isCodeGenEnabled( primaryValue != null );
      this.primaryValue = primaryValue;

      assert CodeGenChecks.isCodeGenEnabled( secondaryValue != null );
      this.secondaryValue = secondaryValue;

      assert CodeGenChecks.isCodeGenEnabled( extraValue != null );
      this.extraValue = extraValue;

      assert CodeGenChecks.isCodeGenEnabled( modelValue != null );
      this.modelValue = modelValue;
   }


   /**
    * Removes this instance's listeners and disposes it.
    */
   @Override
   public void dispose()
   {
      // Drops this holder's listener sets from all five static maps before the base dispose, so
      // the shared maps stop referencing a disposed holder.
      assert CodeGenChecks.isCodeGenEnabled( !isFrozen() );

      if ( primaryValueListeners != null )
      {
         primaryValueListeners.remove( this );
      }

      if ( secondaryValueListeners != null )
      {
         secondaryValueListeners.remove( this );
      }

      if ( extraValueListeners != null )
      {
         extraValueListeners.remove( this );
      }

      if ( intValueListeners != null )
      {
         intValueListeners.remove( this );
      }

      if ( modelValueListeners != null )
      {
         modelValueListeners.remove( this );
      }

      super.dispose();
   }


   public ValueEnvironment getEnvironment()
   {
      // Every holder returns the same singleton, so all store lookups in the setters reach the
      // same stores.
      return ValueEnvironment.INSTANCE;
   }


   protected Style primaryValue;


   /**
    * Set style value with this as owner.
    * Warning, make sure that no caller will end up in a recursive loop.
    */
   protected void setPrimaryValue( final Style value )
   {
      // The value must be non-null: value.equals below would throw NullPointerException on null.
      assert value != null;
      assert ( value instanceof Style );
      assert isOwnerThread();

      // Strength is read once, up front; it decides both the binding of the new value and the
      // unbinding of the old one.
      final boolean isStrong = ( getEnvironment().getPrimaryStore().getStrength() == ReferenceStrength.STRONG );
      // Equality uses Style.equals, so an equal but distinct instance changes nothing and fires no
      // event.
      if ( !value.equals( this.primaryValue ) )
      {
         // The store is updated before the field, so the store already holds the new value when
         // the hook and listeners run.
         updateStore ( getEnvironment().getPrimaryStore(), this, value, false );

         final Style oldValue = this.primaryValue;
         this.primaryValue = value;

         // Only strong stores bind the value to this holder and attach it; with any other strength
         // the value is stored but not bound.
         if ( ( value != null ) && isStrong )
         {
            value.bind ( getEnvironment().getPrimaryStore(), this );
            attach ( value );
         }

         // The hook runs after the field changes and before listeners fire, so an override sees
         // the new value in the field and the old one as its argument.
         onPrimaryValueChanged( oldValue );

         if ( primaryValueListeners != null )
         {
            final ObservableValueBase listeners = (ObservableValueBase)primaryValueListeners.get( this );
            if ( listeners != null )
            {
               // The event source is a ModelReference naming this holder and the primary store,
               // followed by the new and old values.
               listeners.fireValueChanged( new ModelReference( this, getEnvironment().getPrimaryStore() ), value, oldValue );
            }
         }

         // The old value is unbound only after hooks and listeners have run, so during
         // notification it is still bound to this holder.
         if ( ( oldValue != null ) && isStrong )
         {
            oldValue.bind( (ValueStore)null, (DeviceContext)null );
         }
      }
   }


   /**
    * Empty apart from the owner-thread check; subclasses override it to react to a primary change.
    */
   protected void onPrimaryValueChanged( final Style oldValue )
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
   }


   /**
    * Static: one map for every holder, keyed by holder.
    */
   private static HashMap primaryValueListeners;
   protected Style secondaryValue;


   /**
    * Set style value with this as owner.
    * Warning, make sure that no caller will end up in a recursive loop.
    */
   protected void setSecondaryValue( final Style value )
   {
      assert value != null;
      assert ( value instanceof Style );
      assert isOwnerThread();

      final boolean isStrong = ( getEnvironment().getSecondaryStore().getStrength() == ReferenceStrength.STRONG );
      // Same sequence as setPrimaryValue, applied to the secondary store: skip equal values,
      // update the store, swap, bind if strong, hook, notify, unbind the old value.
      if ( !value.equals( this.secondaryValue ) )
      {
         updateStore ( getEnvironment().getSecondaryStore(), this, value, false );

         final Style oldValue = this.secondaryValue;
         this.secondaryValue = value;

         if ( ( value != null ) && isStrong )
         {
            value.bind ( getEnvironment().getSecondaryStore(), this );
            attach ( value );
         }

         // Runs with the new value already in the field and the old one passed in.
         onSecondaryValueChanged( oldValue );

         if ( secondaryValueListeners != null )
         {
            final ObservableValueBase listeners = (ObservableValueBase)secondaryValueListeners.get( this );
            if ( listeners != null )
            {
               listeners.fireValueChanged( new ModelReference( this, getEnvironment().getSecondaryStore() ), value, oldValue );
            }
         }

         // The old value is unbound last, after listeners have seen it.
         if ( ( oldValue != null ) && isStrong )
         {
            oldValue.bind( (ValueStore)null, (DeviceContext)null );
         }
      }
   }


   /**
    * Empty hook for subclasses, called on each secondary change.
    */
   protected void onSecondaryValueChanged( final Style oldValue )
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
   }


   private static HashMap secondaryValueListeners;
   protected FocusInfo extraValue;


   /**
    * Set focus info value with this as owner.
    * Warning, make sure that no caller will end up in a recursive loop.
    */
   protected void setExtraValue( final FocusInfo value )
   {
      assert value != null;
      assert ( value instanceof FocusInfo );
      assert isOwnerThread();

      final boolean isStrong = ( getEnvironment().getExtraStore().getStrength() == ReferenceStrength.STRONG );
      // Same steps as the style setters, on the extra store; FocusInfo.equals decides whether
      // anything changes.
      if ( !value.equals( this.extraValue ) )
      {
         updateStore ( getEnvironment().getExtraStore(), this, value, false );

         final FocusInfo oldValue = this.extraValue;
         this.extraValue = value;

         if ( ( value != null ) && isStrong )
         {
            value.bind ( getEnvironment().getExtraStore(), this );
            attach ( value );
         }

         // The hook sees the new focus info in the field.
         onExtraValueChanged( oldValue );

         if ( extraValueListeners != null )
         {
            final ObservableValueBase listeners = (ObservableValueBase)extraValueListeners.get( this );
            if ( listeners != null )
            {
               listeners.fireValueChanged( new ModelReference( this, getEnvironment().getExtraStore() ), value, oldValue );
            }
         }

         // Unbinding happens only for strong stores, matching the binding step above.
         if ( ( oldValue != null ) && isStrong )
         {
            oldValue.bind( (ValueStore)null, (DeviceContext)null );
         }
      }
   }


   /**
    * Empty hook for subclasses, called on each focus info change.
    */
   protected void onExtraValueChanged( final FocusInfo oldValue )
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
   }


   private static HashMap extraValueListeners;
   /**
    * Set at construction and left alone by init, so a new holder reports 3 until the int is set.
    */
   protected int intValue = 3;


   /**
    * Apply given value through generic updater.
    */
   public void setIntValue( final int value )
   {
      assert isOwnerThread();
      // Delegates all work to applyIntValue.
      applyIntValue( Math.min( Math.max( value, Integer.MIN_VALUE ), Integer.MAX_VALUE ) );
   }


   /**
    * Set int value with this as owner.
    * Warning, make sure that no caller will end up in a recursive loop.
    */
   protected void applyIntValue( final int value )
   {
      assert CodeGenChecks.isCodeGenEnabled( value >= Integer.MIN_VALUE );
      assert CodeGenChecks.isCodeGenEnabled( value <= Integer.MAX_VALUE );
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );

      // Plain int comparison; unlike the object values there is nothing to bind, attach or unbind.
      if ( value != this.intValue )
      {
         // The int store is updated through the three-argument updateStore form, before the field
         // changes.
         updateStore ( getEnvironment().getIntStore(), this, value );

         final int oldValue = this.intValue;
         this.intValue = value;

         onIntValueChanged( oldValue );

         if ( intValueListeners != null )
         {
            final ObservableValueBase listeners = (ObservableValueBase)intValueListeners.get( this );
            if ( listeners != null )
            {
               // The event source is a fresh IntBinding, not a ModelReference; for example, a
               // change from 3 to 7 passes 7 and then 3.
               listeners.fireValueChanged( createIntBinding(), value, oldValue );
            }
         }
      }
   }


   /**
    * Empty hook for subclasses, called after the int field changes.
    */
   protected void onIntValueChanged( final int oldValue )
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
   }


   private static HashMap intValueListeners;
   protected ViewModel modelValue;


   /**
    * Set view model value with this as owner.
    * Warning, make sure that no caller will end up in a recursive loop.
    */
   protected void setModelValue( final ViewModel value )
   {
      assert value != null;
      assert ( value instanceof ViewModel );
      assert isOwnerThread();

      final boolean isStrong = ( getEnvironment().getModelStore().getStrength() == ReferenceStrength.STRONG );
      // Same steps as the style setters, on the model store, with ViewModel.equals deciding
      // whether anything changes.
      if ( !value.equals( this.modelValue ) )
      {
         updateStore ( getEnvironment().getModelStore(), this, value, false );

         final ViewModel oldValue = this.modelValue;
         this.modelValue = value;

         if ( ( value != null ) && isStrong )
         {
            value.bind ( getEnvironment().getModelStore(), this );
            attach ( value );
         }

         onModelValueChanged( oldValue );

         if ( modelValueListeners != null )
         {
            final ObservableValueBase listeners = (ObservableValueBase)modelValueListeners.get( this );
            if ( listeners != null )
            {
               listeners.fireValueChanged( new ModelReference( this, getEnvironment().getModelStore() ), value, oldValue );
            }
         }

         // The old view model is unbound only when the model store is strong.
         if ( ( oldValue != null ) && isStrong )
         {
            oldValue.bind( (ValueStore)null, (DeviceContext)null );
         }
      }
   }


   /**
    * Empty hook for subclasses, called on each model change.
    */
   protected void onModelValueChanged( final ViewModel oldValue )
   {
      assert CodeGenChecks.isCodeGenEnabled( isOwnerThread() );
   }


   private static HashMap modelValueListeners;
}
