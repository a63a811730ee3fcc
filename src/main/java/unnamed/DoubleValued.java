/*
 * A model context that exposes a double value and its settable default, plus field metadata for
 * the minimum and maximum.
 */
package unnamed;

import com.drarovan.ramona.core.FieldMeta;
import com.drarovan.ramona.core.ModelContext;

public interface DoubleValued extends ModelContext {

    double getValue();

    void setValue(double value);

    FieldMeta getMinMeta();

    double getDefaultValue();

    void setDefaultValue(double defaultValue);

    FieldMeta getMaxMeta();

}
