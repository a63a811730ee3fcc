/*
 * Pairs a widget with the mapping it carries; of() looks upward from a widget for such a pair, and
 * equality compares both parts.
 */
package unnamed;

import java.util.Objects;

public class MappingBinding {
    private final Widget target;
    private final DeviceAdapter mapping;

    /**
     * Walks up to the nearest widget that has a mapping, starting with target itself; returns null
     * when no such widget exists, or when that widget or any of its parents is unmappable.
     */
    public static MappingBinding of(Widget target) {
        assert Assertions.check(target != null);
        Widget ancestor = MappingUtil.findMappingAncestor(target);
        if (ancestor == null) {
            return null;
        }

        if (!MappingUtil.isMappableChain(ancestor)) {
            return null;
        }

        DeviceAdapter m = MappingUtil.getMapping(ancestor);
        if (m == null) {
            return null;
        }

        return new MappingBinding(ancestor, m);
    }

    public MappingBinding(Widget target, DeviceAdapter mapping) {
        // A non-null target must report exactly this mapping instance through
        // MappingUtil.getMapping, and mapping itself must not be null.
        assert Assertions.check(
                target != null ? MappingUtil.getMapping(target) == mapping : true);
        assert Assertions.check(mapping != null);
        this.target = target;
        this.mapping = mapping;
    }

    public Widget getTarget() {
        return target;
    }

    public DeviceAdapter getMapping() {
        return mapping;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mapping, target);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a MappingBinding.
        if (getClass() != obj.getClass()) {
            return false;
        }
        MappingBinding other = (MappingBinding) obj;
        return Objects.equals(mapping, other.mapping) && Objects.equals(target, other.target);
    }

}
