/*
 * Reads a reference device's source parameter identifier, its per-slot lookup data, its gain and
 * its enabled flag, then uses them to connect parameter slots to parameters. applyTo starts from a
 * slot and resolves its parameter through the primary target's translator and the stored
 * identifier. applyFrom starts from a parameter and resolves the primary slot. Both resolve a
 * secondary slot from the parameter when the device has one. Any failed lookup yields null, and
 * then no connection is made.
 */
package unnamed;

import com.drarovan.base.geom.IntPoint;
import com.drarovan.flt.document.core.iface.Identifiable;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.ParameterSlot;
import com.drarovan.flt.document.core.master.device.ReferenceDevice;

/**
 * Resolves the parameter referenced by a device's parameter slots and connects slots and parameter.
 */
public class DeviceReferenceResolver
{
	public DeviceReferenceResolver(ReferenceDevice device)
	{
		ParameterAtom source = device.getTargetReference().getParameter();

		assert Checks.expect(source != null);

		// The identifier is taken once from the source's own device, so that lookups in translated
		// devices match the parameter by id rather than by object.
		identifier = source.getDevice().getIdentifier((Identifiable) source);

		ParameterSlot primary = device.getPrimarySlot();
		ParameterSlot secondary = device.getSecondarySlot();

		primaryTarget = new TargetInfo(this, primary, source, device);
		// secondaryTarget stays null without a secondary slot; applyTo and applyFrom test it to
		// decide whether to resolve one.
		if(device.hasSecondarySlot())
		{
			secondaryTarget = new TargetInfo(this, secondary, source, device);
		}
		else
		{
			secondaryTarget = null;
		}

		targetGain = device.getGain();

		assert Checks.require(targetGain != null);

		enabled = device.isEnabled();
	}

	public void applyTo(ParameterSlot reference)
	{
		ParameterAtom targetParameter = findTargetFor(reference);

		if(targetParameter != null)
		{
			if(secondaryTarget != null)
			{
				// The secondary slot is resolved from the parameter, not from the reference; if it
				// is not found, null is passed and the connection has no secondary slot.
				ParameterSlot secondary = resolveSlot(targetParameter, secondaryTarget);

				connect(reference, targetParameter, primaryTarget.amount, secondary);
			}
			else
			{
				connect(reference, targetParameter, primaryTarget.amount, null);
			}
		}
	}

	public void applyFrom(ParameterAtom target)
	{
		ParameterSlot primary = resolveSlot(target, primaryTarget);
		// Nothing is connected when the primary slot cannot be resolved for this parameter.
		if(primary != null)
		{
			if(secondaryTarget != null)
			{
				ParameterSlot secondary = resolveSlot(target, secondaryTarget);

				connect(primary, target, primaryTarget.amount, secondary);
			}
			else
			{
				connect(primary, target, primaryTarget.amount, null);
			}
		}
	}


	/**
	 * Returns null if the device lookup fails, the identifier is invalid or unknown, or the slot
	 * cannot target the parameter that was found.
	 */
	private ParameterAtom resolveTarget(ParameterSlot reference, DeviceTranslator translator,
		String identifier)
	{
		Device device = lookupDeviceFor(reference, translator);
		if(device == null)
		{
			return null;
		}

		try
		{
			ParameterAtom parameter = (ParameterAtom) device.findById(identifier,
				ParameterAtom.class);

			if(parameter != null && reference.canTarget(parameter))
			{
				return parameter;
			}
		}
		catch(InvalidPresetIdentifierException e)
		{
			return null;
		}

		return null;
	}

	private ParameterSlot resolveSlot(ParameterAtom parameter, TargetInfo target)
	{
		DeviceTranslator translator = target.slotTranslator;
		String identifier = target.slotId;
		IntPoint address = target.slotPosition;

		Device device = lookupDeviceOf(parameter, translator);
		if(device == null)
		{
			return null;
		}

		ParameterSlot slot = null;

		// With a grid position, the slot is searched in the child chain at that cell; otherwise it
		// is searched in the device itself. An invalid identifier leaves slot null.
		if(address != null)
		{
			DeviceChain chain = device.getChildGrid().getChildAt(
				address.getX(), address.getY());

			if(chain == null)
			{
				return null;
			}

			try
			{
				slot = (ParameterSlot) chain.findById(identifier,
					ParameterSlot.class);
			}
			catch(InvalidPresetIdentifierException e)
			{
			}
		}
		else
		{
			try
			{
				slot = (ParameterSlot) device.findById(identifier,
					ParameterSlot.class);
			}
			catch(InvalidPresetIdentifierException e)
			{
			}
		}

		if(slot != null && slot.canTarget(parameter))
		{
			return slot;
		}

		return null;
	}

	/**
	 * Resolve the parameter to connect in the given parameter slot.
	 */
	public ParameterAtom findTargetFor(ParameterSlot reference)
	{
		return resolveTarget(reference, primaryTarget.targetTranslator, this.identifier);
	}

	/**
	 * Resolve the parameter slot to target the given parameter.
	 */
	public ParameterSlot findSlotFor(ParameterAtom targetParameter)
	{
		return resolveSlot(targetParameter, primaryTarget);
	}


	private Device lookupDeviceFor(ParameterSlot slot, DeviceTranslator translator)
	{
		Device source = slot.getDevice();
		assert Checks.require(source != null);
		// The null check still guards the translator call when assertions are disabled.
		if(source == null)
		{
			return null;
		}

		return (Device) translator.lookupDevice(source);
	}

	private Device lookupDeviceOf(ParameterAtom target, DeviceTranslator translator)
	{
		Device source = target.getDevice();
		assert Checks.require(source != null);
		if(source == null)
		{
			return null;
		}

		return (Device) translator.lookupDevice(source);
	}

	private void connect(ParameterSlot reference, ParameterAtom source, double amount,
		ParameterSlot secondaryReference)
	{
		// amount is a fraction of the parameter's value range, so an amount of 0.5 on a range
		// whose span is 200 connects with 100.
		reference.connect(source, amount * source.getValueRange().getSpan(), enabled, targetGain,
			secondaryReference);
	}

	/**
	 * Identifies the source parameter stored in the reference.
	 */
	private final String identifier;

	private final TargetInfo primaryTarget;

	private final TargetInfo secondaryTarget;

	private final ValueProperty targetGain;

	private final boolean enabled;
}
