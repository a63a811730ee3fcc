/*
 * Adds no members; it only extends ModelContext under another type name.
 */
package unnamed;

import com.drarovan.ramona.core.ModelContext;

public interface TreeWidgetHandle extends ModelContext {

}
