/*
 * Abstract document-side endpoint that a ParameterProxy attaches to: it supplies the name, value
 * and modulated-value targets, accepts indication, touch-adjust, reset and automation-restore
 * requests, and names the atom to update on the engine side.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.document.core.iface.Document;

import java.util.UUID;

import unnamed.DeviceParameter;
import unnamed.StringValueTarget;

public abstract class ParameterTarget
{
   public abstract Document getDocument();

   public abstract RangedValueTarget getValueTarget();

   public abstract RangedValueTarget getModulatedValueTarget();

   public abstract StringValueTarget getNameValue();

   public abstract void restoreAutomationControl();

   /**
    * The UUID token pairs each assignment with the matching unassignController call.
    */
   public abstract void assignController(int indexInGroup, UUID indicationToken);

   public abstract void unassignController(UUID indicationToken);

   public abstract void startedAdjusting(boolean force, boolean fromControl);

   public abstract void finishedAdjusting(boolean force, boolean fromControl);

   public abstract void setToDefault();

   /**
    * No-op hooks that ParameterProxy calls first when connecting and last when disconnecting.
    */
   protected void connected() {}

   protected void disconnected() {}

   public abstract DeviceParameter getValueAtomToUpdateOnEngineSide();
}
