/*
 * Builds an assertion that calls checkInvariants on a target, but only when the type is a
 * StructType2 reporting invariants, and appends it to a body when one was built.
 */
package unnamed;

import java.util.ArrayList;

final class InvariantChecks {
    static AbstractStatement invariantCheck(final TypeRef target, final AbstractValue type) {
        if (type instanceof StructType2 && ((StructType2) type).hasInvariants()) {
            return new AssertNode(new MethodCall(new MemberAccessExpr(target, "checkInvariants"), new ArrayList()));
        }
        // Null means no check applies, and addInvariantCheck skips adding in that case.
        return null;
    }

    static void addInvariantCheck(final Body body, final TypeRef target, final AbstractValue type) {
        final AbstractStatement statement = invariantCheck(target, type);
        if (statement != null) {
            body.add(statement);
        }
    }
}
