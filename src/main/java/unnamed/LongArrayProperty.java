package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/**
 * A property holding an array of longs.
 */
public interface LongArrayProperty extends ParameterDescriptor {
   long[] getValues( DeviceContext object );

   /** Sets the values and notifies the object's listeners. */
   void setValues( DeviceContext object, long[] values );

   /** Sets the values without notifying. */
   void setRawValues( DeviceContext object, long[] values );

   @Override
   default Object getValue( final DeviceContext object ) {
      return getValues(object);
   }
}
