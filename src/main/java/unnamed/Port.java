package unnamed;

/**
 * A port of a compiled program: audio, events or a value, going in or out.
 */
public interface Port {
   String getName();

   ValueKind getKind();

   boolean isInput();

   boolean isOutput();

   /** Whether the other port is the same port: same name, index, kind, direction and type. */
   boolean isSameAs( Port other );
}
