package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/**
 * A value that a model object holds under a key and that knows its holder.
 */
public interface ModelValue {
   /** Binds the value to its holder and the key it is held under; null for both unbinds it. */
   void bind( Object key, DeviceContext owner );
}
