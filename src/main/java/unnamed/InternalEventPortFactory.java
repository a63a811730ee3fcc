/*
 * Builds the struct for an internal event port: a byte pointer to events, a "grow" function
 * pointer taking a byte pointer, a private byte buffer pointer, and int count, capacity and data
 * size. A port shown as "midi" gives "InternalEventPort_midi", and a null port gives plain
 * "InternalEventPort".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class InternalEventPortFactory {

    private static ArrayList portFields() {
        // A fresh list is built on each call, so no two structs share a field list.
        final ArrayList list = new ArrayList();
        list.add(new VariableDeclaration(null, new PointerType2(new ByteType()), "events", null));
        final List paramList = new ArrayList();
        paramList.add(new PointerType2(new ByteType()));
        list.add(new VariableDeclaration(null, new IrFunctionType(new VoidType(), paramList), "grow", null));
        list.add(new VariableDeclaration(null, new PointerType2(new ByteType()), "eventBufferPriv", null));
        list.add(new VariableDeclaration(null, new IntType(), "eventCount", null));
        list.add(new VariableDeclaration(null, new IntType(), "eventCapacity", null));
        list.add(new VariableDeclaration(null, new IntType(), "eventDataSize", null));
        return list;
    }

    public static StructDecl create(PortDeclaration eventPort) {
        return new StructDecl("InternalEventPort" + ((eventPort == null) ? "" : "_" + eventPort.getDisplayName()), portFields());
    }
}
