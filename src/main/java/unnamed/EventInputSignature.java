/*
 * Builds an unpacked struct for one incoming event: an int sampleOffset first, then an "event"
 * field of the given type, omitted when that type is VoidType.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class EventInputSignature {
    public static StructDecl create(String name, AbstractValue type) {
        final List list = new ArrayList();
        list.add(new VariableDeclaration(null, new IntType(), "sampleOffset", null));
        if (!(type instanceof VoidType)) {
            list.add(new VariableDeclaration(null, type, "event", null));
        }
        final StructDecl struct = new StructDecl(name, list);
        struct.setPacked(false);
        return struct;
    }
}
