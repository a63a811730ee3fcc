package unnamed;

import com.drarovan.ramona.core.Element;

/** An object of the model that can be copied (through a copier or its own copy method). */
public interface Copyable extends Element, Cloneable {
}
