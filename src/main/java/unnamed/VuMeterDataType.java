/*
 * Volatile type descriptor for VuMeterData in the analysis category, with two double fields,
 * rms_level (718) and peak_level (719). Their settings are created lazily and registered in
 * buildFields. The ModelContext overrides cast the source to VuMeterData and forward to typed
 * methods. These switch on the field id, handle 718 and 719, and pass any other id to the
 * superclass.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.List;

public class VuMeterDataType extends Host
{
	private VuMeterDataType()
	{
		super("vu_meter_data", 293);
	}

	@Override
	public void initSupertypes()
	{
		// The supertype is the built-in data type taken from the type system.
		super.addSupertype(getTypeSystem().getBuiltins().getDataType());
	}

	@Override
	protected void buildFields(List parent)
	{
		super.buildFields(parent);
		addField(getRmsLevel(), parent);
		addField(getPeakLevel(), parent);
	}

	@Override
	public void finishSetup()
	{
		super.finishSetup();
	}

	@Override
	public Class getInstanceClass()
	{
		return VuMeterData.class;
	}

	protected VuMeterData newData()
	{
		return new VuMeterData();
	}

	@Override
	public boolean isVolatile()
	{
		return true;
	}

	public VuMeterData defaultData()
	{
		return VuMeterData.defaultInstance();
	}

	@Override
	public boolean isAbstractType()
	{
		return false;
	}

	@Override
	public String getCategory()
	{
		return "analysis";
	}

	public static final VuMeterDataType INSTANCE = new VuMeterDataType();
	private static OffsetSetting rmsLevel = null;

	public OffsetSetting getRmsLevel()
	{
		if(VuMeterDataType.rmsLevel == null)
		{
			// Created on the first call with id 718 and INSTANCE as owner, then marked not_engine;
			// later calls return the same object.
			VuMeterDataType.rmsLevel = new OffsetSetting("rms_level", 718, INSTANCE, 0D, 387,
				null, null);
			VuMeterDataType.rmsLevel.setAttribute("not_engine", Boolean.TRUE);
		}


		assert Invariant.holds(VuMeterDataType.rmsLevel != null);

		return VuMeterDataType.rmsLevel;
	}

	private static OffsetSetting peakLevel = null;

	public OffsetSetting getPeakLevel()
	{
		if(VuMeterDataType.peakLevel == null)
		{
			// Same lazy pattern as getRmsLevel, with id 719.
			VuMeterDataType.peakLevel = new OffsetSetting("peak_level", 719, INSTANCE, 0D, 387,
				null, null);
			VuMeterDataType.peakLevel.setAttribute("not_engine", Boolean.TRUE);
		}

		assert Invariant.holds(VuMeterDataType.peakLevel != null);

		return VuMeterDataType.peakLevel;
	}


	protected void writeDouble(VuMeterData source, int field, double h)
	{
		assert Invariant.holds(source != null);
		// A field id of 0 fails the assertion when assertions are enabled.
		assert Invariant.holds(field != 0);

		// Case ids must match the ids given to the OffsetSettings, 718 and 719. Other ids go to
		// super.writeDoubleValue, so Host's implementation handles them instead of this class's
		// cast override.
		switch(field)
		{
			case 718:
				// Writes the field directly, unlike assignDouble and storeDouble, which go through
				// the data object's methods.
				source.rmsLevel = h;
				break;
			case 719:
				source.peakLevel = h;
				break;
			default:
				super.writeDoubleValue(source, field, h);
				break;
		}
	}

	public double readDouble(VuMeterData source, int field)
	{
		assert Invariant.holds(source != null);
		assert Invariant.holds(field != 0);

		switch(field)
		{
			case 718:
				// Field 718 reads getRmsLevel and 719 reads getPeakLevel, so readDouble(data, 719)
				// returns the peak level.
				return source.getRmsLevel();
			case 719:
				return source.getPeakLevel();
			default:
				return super.readDoubleValue(source, field);
		}
	}

	public void assignDouble(VuMeterData source, int field, double h)
	{
		assert Invariant.holds(source != null);
		assert Invariant.holds(field != 0);

		switch(field)
		{
			case 718:
				source.assignRmsLevel(h);
				break;
			case 719:
				source.assignPeakLevel(h);
				break;
			default:
				super.assignDoubleValue(source, field, h);
				break;
		}
	}

	public void storeDouble(VuMeterData source, int field, double h)
	{
		assert Invariant.holds(source != null);
		assert Invariant.holds(field != 0);

		switch(field)
		{
			case 718:
				source.storeRmsLevel(h);
				break;
			case 719:
				source.storePeakLevel(h);
				break;
			default:
				super.storeDoubleValue(source, field, h);
				break;
		}
	}


	public void writeTyped(VuMeterData source, int field, Listener2 v)
	{
		assert Invariant.holds(source != null);
		assert Invariant.holds(field != 0);

		// Listener2 values go to writeRmsLevel or writePeakLevel by id, and the superclass handles
		// the rest.
		switch(field)
		{
			case 718:
				source.writeRmsLevel(v);
				break;
			case 719:
				source.writePeakLevel(v);
				break;
			default:
				super.writeTypedValue(source, field, v);
				break;
		}
	}

	public void assignTyped(VuMeterData source, int field, Listener2 v)
	{
		assert Invariant.holds(source != null);
		assert Invariant.holds(field != 0);

		switch(field)
		{
			case 718:
				// This path uses the data object's apply methods rather than its assign methods.
				source.applyRmsLevel(v);
				break;
			case 719:
				source.applyPeakLevel(v);
				break;
			default:
				super.assignTypedValue(source, field, v);
				break;
		}
	}


	@Override
	public DeviceContext getDefaultInstance()
	{
		// Returns the shared VuMeterData.defaultInstance, whereas createDefault builds a new
		// VuMeterData on each call.
		return defaultData();
	}

	@Override
	public void storeDoubleValue(ModelContext source, int field, double h)
	{
		// The cast throws ClassCastException if the context is not a VuMeterData.
		storeDouble((VuMeterData) source, field, h);
	}

	@Override
	public void assignDoubleValue(ModelContext source, int field, double h)
	{
		assignDouble((VuMeterData) source, field, h);
	}

	@Override
	protected void writeDoubleValue(ModelContext source, int field, double h)
	{
		writeDouble((VuMeterData) source, field, h);
	}

	@Override
	public double readDoubleValue(ModelContext source, int field)
	{
		return readDouble((VuMeterData) source, field);
	}

	@Override
	public void assignTypedValue(ModelContext source, int field, Listener2 v)
	{
		assignTyped((VuMeterData) source, field, v);
	}

	@Override
	public void writeTypedValue(ModelContext source, int field, Listener2 v)
	{
		writeTyped((VuMeterData) source, field, v);
	}

	/**
	 * Creates a default instance of DeviceContext
	 */
	@Override
	protected DeviceContext createDefault()
	{
		return newData();
	}

}
