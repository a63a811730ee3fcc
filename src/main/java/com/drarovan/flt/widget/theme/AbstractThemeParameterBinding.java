/*
 * Holds five ThemeParameter slots for a style state and reports changes to each slot through
 * listener lists kept per instance. Each slot has a getter, a public setter that takes any
 * Parameter and casts it, a protected setter that does the work, an empty change hook for
 * subclasses, and methods to add and remove listeners. Each protected setter pairs its slot with
 * one style from the shared ValueEventTimelineStyles instance. That style decides whether
 * ownership moves to the new value, and it is passed to beforePropertyChange and to the
 * ModelReference sent to listeners. The listener lists live in static maps keyed by instance, and
 * release removes this instance's entries from them. Every copy method and every host or type
 * getter routes through copy and getContext.
 */
package com.drarovan.flt.widget.theme;

import java.util.HashMap;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelReference;
import com.drarovan.ramona.core.ModelState;
import com.drarovan.ramona.core.ObjectCopier;

import unnamed.ObservableValueBase;
import unnamed.Parameter;
import unnamed.TargetFilter;
import unnamed.ReferenceStrength;
import unnamed.Host;
import unnamed.Environment;
import unnamed.StyleProperty;
import unnamed.Listener2;
import unnamed.StyleState;
import unnamed.StyleType;

/**
 * Subclasses fill the slots through setParameters or the per-slot setters, and they may override
 * the onXChanged hooks. Each hook runs after its field is updated but before listeners are
 * notified.
 */
public abstract class AbstractThemeParameterBinding extends TimelineStyleState implements TargetFilter
{
   protected AbstractThemeParameterBinding()
   {
   }

   /**
    * Assigns all five slots directly, with no beforePropertyChange call, no change of owner, no
    * hook and no listener notification. Each argument is asserted to be non-null.
    */
   protected final void setParameters(ThemeParameter primary, ThemeParameter secondary, ThemeParameter tertiary, ThemeParameter quaternary, ThemeParameter quinary)
   {
      assert CodeGen.isCodeGenEnabled(primary != null);
      this.primary = primary;
      assert CodeGen.isCodeGenEnabled(secondary != null);
      this.secondary = secondary;
      assert CodeGen.isCodeGenEnabled(tertiary != null);
      this.tertiary = tertiary;
      assert CodeGen.isCodeGenEnabled(quaternary != null);
      this.quaternary = quaternary;
      assert CodeGen.isCodeGenEnabled(quinary != null);
      this.quinary = quinary;
   }

   @Override
   public void release()
   {
      // Removes this instance's entry from each of the five static maps before handing off to the
      // superclass. A map is created only when a listener is first added, so any of them can still
      // be null here. Without this step, the static maps would keep referencing the released
      // instance.
      assert CodeGen.isCodeGenEnabled(!isDisposed());
      if(primaryListeners != null)
      {
         primaryListeners.remove(this);
      }

      if(secondaryListeners != null)
      {
         secondaryListeners.remove(this);
      }

      if(tertiaryListeners != null)
      {
         tertiaryListeners.remove(this);
      }

      if(quaternaryListeners != null)
      {
         quaternaryListeners.remove(this);
      }

      if(quinaryListeners != null)
      {
         quinaryListeners.remove(this);
      }

      super.release();
   }

   /**
    * Builds the copy with an ObjectCopier. Every copy* override and clone below returns this same
    * result, so a change here changes all of them.
    */
   public ValueEventTimelineStyleState copy()
   {
      return (ValueEventTimelineStyleState) new ObjectCopier().copy((ValueEventTimelineStyleState) this);
   }

   /**
    * Always returns the single ValueEventTimelineStyles.INSTANCE. That instance also serves as
    * host, timeline style type, style type and environment, and it supplies the per-slot styles
    * the setters use.
    */
   public ValueEventTimelineStyles getContext()
   {
      return ValueEventTimelineStyles.INSTANCE;
   }

   public ThemeParameter getPrimary()
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      return primary;
   }

   /**
    * Public entry point that accepts the general Parameter type. When assertions are off, a value
    * that is not a ThemeParameter fails the cast with a ClassCastException. Equality, ownership
    * and notification are handled in the protected overload.
    */
   public void setPrimary(Parameter value)
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(value instanceof ThemeParameter);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      setPrimary((ThemeParameter)value);
   }

   protected void setPrimary(ThemeParameter value)
   {
      assert value != null;
      assert value instanceof ThemeParameter;
      assert isAccessAllowed();
      // isActive is read once, before the field changes. Only when the current-atom-value style's
      // reference strength is STRONG does the new value get this instance as owner and get
      // attached as a child, and does the old value get its owner cleared at the end.
      boolean isActive = getContext().getCurrentAtomValueStyle().getReferenceStrength() == ReferenceStrength.STRONG;
      // Equal values return without any event: setting A again while primary already equals A
      // fires nothing. value is dereferenced here, so a null would throw a NullPointerException
      // once assertions are disabled.
      if(!value.equals(primary))
      {
         // beforePropertyChange is called while primary still holds the old value, and it is given
         // the new one.
         beforePropertyChange(getContext().getCurrentAtomValueStyle(), this, value, false);
         ThemeParameter oldValue = primary;
         primary = value;
         if (value != null && isActive)
         {
            value.setOwner(getContext().getCurrentAtomValueStyle(), this);
            attachChild(value);
         }

         // Worked order for A replaced by B under a STRONG style: B gets its owner and is
         // attached, then onPrimaryChanged(A) runs, then listeners receive (reference, B, A), and
         // only after that does A lose its owner. If the style is not STRONG, the owner steps are
         // skipped but the hook and listeners still run.
         onPrimaryChanged(oldValue);
         if(primaryListeners != null)
         {
            // Listeners are looked up by this instance in the shared static map. A missing map or
            // missing entry means nobody subscribed, and no ModelReference is built.
            ObservableValueBase listeners = (ObservableValueBase)primaryListeners.get(this);
            if(listeners != null)
            {
               listeners.fireValueChanged(new ModelReference(this, getContext().getCurrentAtomValueStyle()), value, oldValue);
            }
         }

         if (oldValue != null && isActive)
         {
            oldValue.setOwner((StyleProperty) null, (DeviceContext)null);
         }
      }

   }

   /**
    * Empty hook for subclasses. It runs after primary already holds the new value and receives the
    * previous value.
    */
   protected void onPrimaryChanged(ThemeParameter oldValue)
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
   }

   @SuppressWarnings("unchecked")
   public void addPrimaryListener(Listener2 listener)
   {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(!isDisposed());
      // The map is static and shared by every instance, so it is created on the first add made by
      // any instance.
      if(primaryListeners == null)
      {
         primaryListeners = new HashMap();
      }

      // On this instance's first subscription, creates and stores its ObservableValueBase, then
      // adds the listener to it.
      ObservableValueBase listeners = (ObservableValueBase)primaryListeners.get(this);
      if(listeners == null)
      {
         listeners = new ObservableValueBase();
         primaryListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removePrimaryListener(Listener2 listener)
   {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(primaryListeners != null);
      // The assertion treats removing before any add as a caller error. With assertions off, that
      // case simply returns.
      if(primaryListeners != null)
      {
         ObservableValueBase listeners = (ObservableValueBase)primaryListeners.get(this);
         if(listeners != null)
         {
            listeners.removeListener(listener);
            // When the last listener leaves, this instance's entry is dropped so the static map no
            // longer references it. The map itself stays allocated.
            if(listeners.getListenerCount() == 0)
            {
               primaryListeners.remove(this);
            }
         }
      }

   }

   public ThemeParameter getSecondary()
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      return secondary;
   }

   public void setSecondary(Parameter value)
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(value instanceof ThemeParameter);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      setSecondary((ThemeParameter)value);
   }

   protected void setSecondary(ThemeParameter value)
   {
      assert value != null;
      assert value instanceof ThemeParameter;
      assert isAccessAllowed();
      // Same steps as the primary setter, but ownership, beforePropertyChange and the listener
      // reference use the track-automation style.
      boolean isActive = getContext().getTrackAutomationStyle().getReferenceStrength() == ReferenceStrength.STRONG;
      if(!value.equals(secondary))
      {
         beforePropertyChange(getContext().getTrackAutomationStyle(), this, value, false);
         ThemeParameter oldValue = secondary;
         secondary = value;
         if (value != null && isActive)
         {
            value.setOwner(getContext().getTrackAutomationStyle(), this);
            attachChild(value);
         }

         onSecondaryChanged(oldValue);
         if(secondaryListeners != null)
         {
            ObservableValueBase listeners = (ObservableValueBase)secondaryListeners.get(this);
            if(listeners != null)
            {
               listeners.fireValueChanged(new ModelReference(this, getContext().getTrackAutomationStyle()), value, oldValue);
            }
         }

         if (oldValue != null && isActive)
         {
            oldValue.setOwner((StyleProperty) null, (DeviceContext)null);
         }
      }

   }

   protected void onSecondaryChanged(ThemeParameter oldValue)
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
   }

   @SuppressWarnings("unchecked")
   public void addSecondaryListener(Listener2 listener)
   {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(!isDisposed());
      // Same lazy creation as the primary list, using the secondary map.
      if(secondaryListeners == null)
      {
         secondaryListeners = new HashMap();
      }

      ObservableValueBase listeners = (ObservableValueBase)secondaryListeners.get(this);
      if(listeners == null)
      {
         listeners = new ObservableValueBase();
         secondaryListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removeSecondaryListener(Listener2 listener)
   {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(secondaryListeners != null);
      if(secondaryListeners != null)
      {
         ObservableValueBase listeners = (ObservableValueBase)secondaryListeners.get(this);
         if(listeners != null)
         {
            listeners.removeListener(listener);
            if(listeners.getListenerCount() == 0)
            {
               secondaryListeners.remove(this);
            }
         }
      }

   }

   public ThemeParameter getTertiary()
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      return tertiary;
   }

   public void setTertiary(Parameter value)
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(value instanceof ThemeParameter);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      setTertiary((ThemeParameter)value);
   }

   protected void setTertiary(ThemeParameter value)
   {
      assert value != null;
      assert value instanceof ThemeParameter;
      assert isAccessAllowed();
      // Same steps as the primary setter, but tied to the clip-automation style.
      boolean isActive = getContext().getClipAutomationStyle().getReferenceStrength() == ReferenceStrength.STRONG;
      if(!value.equals(tertiary))
      {
         beforePropertyChange(getContext().getClipAutomationStyle(), this, value, false);
         ThemeParameter oldValue = tertiary;
         tertiary = value;
         if (value != null && isActive)
         {
            value.setOwner(getContext().getClipAutomationStyle(), this);
            attachChild(value);
         }

         onTertiaryChanged(oldValue);
         if(tertiaryListeners != null)
         {
            ObservableValueBase listeners = (ObservableValueBase)tertiaryListeners.get(this);
            if(listeners != null)
            {
               listeners.fireValueChanged(new ModelReference(this, getContext().getClipAutomationStyle()), value, oldValue);
            }
         }

         if (oldValue != null && isActive)
         {
            oldValue.setOwner((StyleProperty) null, (DeviceContext)null);
         }
      }

   }

   protected void onTertiaryChanged(ThemeParameter oldValue)
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
   }

   @SuppressWarnings("unchecked")
   public void addTertiaryListener(Listener2 listener)
   {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(!isDisposed());
      if(tertiaryListeners == null)
      {
         tertiaryListeners = new HashMap();
      }

      ObservableValueBase listeners = (ObservableValueBase)tertiaryListeners.get(this);
      if(listeners == null)
      {
         listeners = new ObservableValueBase();
         tertiaryListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removeTertiaryListener(Listener2 listener)
   {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(tertiaryListeners != null);
      if(tertiaryListeners != null)
      {
         ObservableValueBase listeners = (ObservableValueBase)tertiaryListeners.get(this);
         if(listeners != null)
         {
            listeners.removeListener(listener);
            if(listeners.getListenerCount() == 0)
            {
               tertiaryListeners.remove(this);
            }
         }
      }

   }

   public ThemeParameter getQuaternary()
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      return quaternary;
   }

   public void setQuaternary(Parameter value)
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(value instanceof ThemeParameter);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      setQuaternary((ThemeParameter)value);
   }

   protected void setQuaternary(ThemeParameter value)
   {
      assert value != null;
      assert value instanceof ThemeParameter;
      assert isAccessAllowed();
      // Same steps as the primary setter, but tied to the clip-modulation style.
      boolean isActive = getContext().getClipModulationStyle().getReferenceStrength() == ReferenceStrength.STRONG;
      if(!value.equals(quaternary))
      {
         beforePropertyChange(getContext().getClipModulationStyle(), this, value, false);
         ThemeParameter oldValue = quaternary;
         quaternary = value;
         if (value != null && isActive)
         {
            value.setOwner(getContext().getClipModulationStyle(), this);
            attachChild(value);
         }

         onQuaternaryChanged(oldValue);
         if(quaternaryListeners != null)
         {
            ObservableValueBase listeners = (ObservableValueBase)quaternaryListeners.get(this);
            if(listeners != null)
            {
               listeners.fireValueChanged(new ModelReference(this, getContext().getClipModulationStyle()), value, oldValue);
            }
         }

         if (oldValue != null && isActive)
         {
            oldValue.setOwner((StyleProperty) null, (DeviceContext)null);
         }
      }

   }

   protected void onQuaternaryChanged(ThemeParameter oldValue)
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
   }

   @SuppressWarnings("unchecked")
   public void addQuaternaryListener(Listener2 listener)
   {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(!isDisposed());
      if(quaternaryListeners == null)
      {
         quaternaryListeners = new HashMap();
      }

      ObservableValueBase listeners = (ObservableValueBase)quaternaryListeners.get(this);
      if(listeners == null)
      {
         listeners = new ObservableValueBase();
         quaternaryListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removeQuaternaryListener(Listener2 listener)
   {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(quaternaryListeners != null);
      if(quaternaryListeners != null)
      {
         ObservableValueBase listeners = (ObservableValueBase)quaternaryListeners.get(this);
         if(listeners != null)
         {
            listeners.removeListener(listener);
            if(listeners.getListenerCount() == 0)
            {
               quaternaryListeners.remove(this);
            }
         }
      }

   }

   public ThemeParameter getQuinary()
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      return quinary;
   }

   public void setQuinary(Parameter value)
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(value instanceof ThemeParameter);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      setQuinary((ThemeParameter)value);
   }

   protected void setQuinary(ThemeParameter value)
   {
      assert value != null;
      assert value instanceof ThemeParameter;
      assert isAccessAllowed();
      // Same steps as the primary setter, but tied to the note-expression style.
      boolean isActive = getContext().getNoteExpressionStyle().getReferenceStrength() == ReferenceStrength.STRONG;
      if(!value.equals(quinary))
      {
         beforePropertyChange(getContext().getNoteExpressionStyle(), this, value, false);
         ThemeParameter oldValue = quinary;
         quinary = value;
         if (value != null && isActive)
         {
            value.setOwner(getContext().getNoteExpressionStyle(), this);
            attachChild(value);
         }

         onQuinaryChanged(oldValue);
         if(quinaryListeners != null)
         {
            ObservableValueBase listeners = (ObservableValueBase)quinaryListeners.get(this);
            if(listeners != null)
            {
               listeners.fireValueChanged(new ModelReference(this, getContext().getNoteExpressionStyle()), value, oldValue);
            }
         }

         if (oldValue != null && isActive)
         {
            oldValue.setOwner((StyleProperty) null, (DeviceContext)null);
         }
      }

   }

   protected void onQuinaryChanged(ThemeParameter oldValue)
   {
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
   }

   @SuppressWarnings("unchecked")
   public void addQuinaryListener(Listener2 listener)
   {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(!isDisposed());
      if(quinaryListeners == null)
      {
         quinaryListeners = new HashMap();
      }

      ObservableValueBase listeners = (ObservableValueBase)quinaryListeners.get(this);
      if(listeners == null)
      {
         listeners = new ObservableValueBase();
         quinaryListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removeQuinaryListener(Listener2 listener)
   {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(isAccessAllowed());
      assert CodeGen.isCodeGenEnabled(quinaryListeners != null);
      if(quinaryListeners != null)
      {
         ObservableValueBase listeners = (ObservableValueBase)quinaryListeners.get(this);
         if(listeners != null)
         {
            listeners.removeListener(listener);
            if(listeners.getListenerCount() == 0)
            {
               // Dropping the emptied entry here is the same cleanup release performs for every
               // slot.
               quinaryListeners.remove(this);
            }
         }
      }

   }

   /**
    * getHost, getTimelineStyleType, getStyleType and getEnvironment all return the same context
    * instance. The copy* methods and clone all return copy(). One object therefore answers each
    * interface role.
    */
   @Override
   public Host getHost()
   {
      return getContext();
   }

   @Override
   public ModelState copyModelState()
   {
      return copy();
   }

   @Override
   public TimelineStyleType getTimelineStyleType()
   {
      return getContext();
   }

   @Override
   public TimelineStyleState copyTimelineStyleState()
   {
      return copy();
   }

   @Override
   public StyleType getStyleType()
   {
      return getContext();
   }

   @Override
   public StyleState copyStyleState()
   {
      return copy();
   }

   @Override
   public DeviceContext copyDeviceContext()
   {
      return copy();
   }

   @Override
   public Environment getEnvironment()
   {
      return getContext();
   }

   /**
    * clone skips Object.clone and returns the ObjectCopier copy, so it raises no
    * CloneNotSupportedException.
    */
   @Override
   public Object clone()
   {
      return copy();
   }

   // Listener lists are kept in shared maps keyed by instance and created on demand.
   private static HashMap primaryListeners;
   /**
    * Current parameter for each slot. The fields are protected, so subclasses can read them
    * directly, but writes that bypass the setters also bypass ownership changes and listener
    * events.
    */
   protected ThemeParameter primary;
   private static HashMap secondaryListeners;
   protected ThemeParameter secondary;
   private static HashMap tertiaryListeners;
   protected ThemeParameter tertiary;
   private static HashMap quaternaryListeners;
   protected ThemeParameter quaternary;
   private static HashMap quinaryListeners;
   protected ThemeParameter quinary;
}
