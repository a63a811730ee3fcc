/*
 * A ParameterRef subclass whose static of method makes a ParameterRefs for the given parameter
 * atom.
 */
package unnamed;

/** Makes references to parameters. */
public class ParameterRefs extends ParameterRef {
    protected ParameterRefs(ParameterAtom atom) {
        super(atom);
    }

    public static ParameterRefs of(ParameterAtom atom) {
        return new ParameterRefs(atom);
    }
}
