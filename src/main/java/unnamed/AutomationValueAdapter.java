/*
 * Adapts a real-valued point for automation: reads return the point's current value, and writes
 * pass the new value with the range's minimum and maximum to MathUtil.mapToRange and store the
 * result. The untyped read and write forward to the Double-typed methods.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/**
 * Value adapter for an automatable point; written values are mapped into the point's value range.
 */
class AutomationValueAdapter implements ValueAdapter
{
	AutomationValueAdapter(AutomatableProperty automatableProperty)
	{
		property = automatableProperty;
	}

	public Double readValue(DeviceContext context)
	{
		// The context must be a RealPointSource, or the cast throws ClassCastException.
		RealPointSource property = (RealPointSource) context;

		ValueRangeSource range = property.getRange();

		assert AssertUtil.check(range != null);

		// The instanceof test fails only for a null range, so 0 is returned when the point has no
		// range.
		if(range instanceof ValueRangeSource)
		{
			return property.getValue();
		}

		return 0d;
	}

	public void writeValue(DeviceContext context, Double value)
	{
		RealPointSource property = (RealPointSource) context;

		ValueRangeSource range = property.getRange();

		assert AssertUtil.check(range != null);

		if(range instanceof ValueRangeSource)
		{
			double actualValue = MathUtil.mapToRange(value.doubleValue(), range.getMinimum(), range.getMaximum());

			property.setValue(actualValue);
		}
	}


	@Override
	public Object read(DeviceContext context)
	{
		return readValue(context);
	}

	@Override
	public void write(DeviceContext context, Object value)
	{
		writeValue(context, (Double) value);
	}


	final AutomatableProperty property;
}
