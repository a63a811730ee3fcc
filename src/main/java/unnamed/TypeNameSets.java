/*
 * Holds three optional name sets and builds unions of the secondary set with either the primary or
 * the tertiary set. Each set should be null or non-empty, with at least one non-null, but this is
 * checked only by assertions. Sets are stored by reference, so the getters and any single-set
 * union result hand back the caller's own set object, and changes to it alter this object's state.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class TypeNameSets {
    private final Set primaryNames;
    private final Set secondaryNames;
    private final Set tertiaryNames;

    public TypeNameSets(Set primaryNames, Set secondaryNames, Set tertiaryNames) {
        // These checks run only with assertions enabled; otherwise an all-null or empty set is
        // accepted without notice.
        assert (AssertSupport.isSecondaryGranted(primaryNames != null || secondaryNames != null || tertiaryNames != null));
        assert (AssertSupport.isSecondaryGranted(primaryNames != null ? !primaryNames.isEmpty() : true));
        assert (AssertSupport.isSecondaryGranted(secondaryNames != null ? !secondaryNames.isEmpty() : true));
        assert (AssertSupport.isSecondaryGranted(tertiaryNames != null ? !tertiaryNames.isEmpty() : true));
        this.primaryNames = primaryNames;
        this.secondaryNames = secondaryNames;
        this.tertiaryNames = tertiaryNames;
    }

    public Set getPrimaryNames() {
        return this.primaryNames;
    }

    public Set getSecondaryNames() {
        return this.secondaryNames;
    }

    public Set getTertiaryNames() {
        return this.tertiaryNames;
    }

    /**
     * Returns null when both sets are null, and the one stored set when only one is non-null.
     * Otherwise it returns a new HashSet holding both: {a,b} and {b,c} give {a,b,c}. Callers must
     * handle null.
     */
    public Set unionPrimaryAndSecondary() {
        if (primaryNames == null) {
            if (secondaryNames == null) {
                return null;
            } else {
                return secondaryNames;
            }
        } else {
            assert (AssertSupport.isSecondaryGranted(primaryNames != null));
            assert (AssertSupport.isSecondaryGranted(!primaryNames.isEmpty()));
            if (secondaryNames == null) {
                return primaryNames;
            } else {
                assert (AssertSupport.isSecondaryGranted(secondaryNames != null));
                assert (AssertSupport.isSecondaryGranted(!secondaryNames.isEmpty()));
                // Sized to the sum of both sizes, which covers the case with no overlap; with
                // duplicates, as in the example, 4 is requested for 3 elements.
                final int unionCapacity = primaryNames.size() + secondaryNames.size();
                final Set union = new HashSet(unionCapacity);
                union.addAll(primaryNames);
                union.addAll(secondaryNames);
                return union;
            }
        }
    }

    /**
     * Same three cases as unionPrimaryAndSecondary, with the tertiary set in place of the primary.
     * A non-null result may be a stored set rather than a copy.
     */
    public Set unionTertiaryAndSecondary() {
        if (tertiaryNames == null) {
            if (secondaryNames == null) {
                return null;
            } else {
                return secondaryNames;
            }
        } else {
            assert (AssertSupport.isSecondaryGranted(tertiaryNames != null));
            assert (AssertSupport.isSecondaryGranted(!tertiaryNames.isEmpty()));
            if (secondaryNames == null) {
                return tertiaryNames;
            } else {
                assert (AssertSupport.isSecondaryGranted(secondaryNames != null));
                assert (AssertSupport.isSecondaryGranted(!secondaryNames.isEmpty()));
                // For tertiary {x} and secondary {y,z}, capacity is 1 + 2 = 3 and the union holds
                // all three names.
                final int unionCapacity = tertiaryNames.size() + secondaryNames.size();
                final Set union = new HashSet(unionCapacity);
                union.addAll(tertiaryNames);
                union.addAll(secondaryNames);
                return union;
            }
        }
    }
}
