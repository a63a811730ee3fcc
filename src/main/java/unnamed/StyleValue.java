package unnamed;

import com.drarovan.ramona.core.ContextOwner;

/** The value of a style settings group: the object that holds the group's styles, each by its key. */
public interface StyleValue extends ContextOwner {
}
