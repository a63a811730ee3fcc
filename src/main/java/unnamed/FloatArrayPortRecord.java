package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** The state of a port that carries an array of floats (see {@link FloatArrayPort}). */
public class FloatArrayPortRecord extends DeviceContext {
   private float[] values = new float[0];

   public float[] getValues() {
      return values;
   }
}
