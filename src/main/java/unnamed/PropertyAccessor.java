package unnamed;

import com.drarovan.ramona.core.AtomObject;

/** Reads and writes one property of the atoms of a device. */
public interface PropertyAccessor {
    Object read(AtomObject atom);

    void write(AtomObject atom, Object value);
}
