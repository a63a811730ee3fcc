package unnamed;

/** The spec of the point of one band of an equalizer: the band's filter and the parameter it belongs to. */
public class EqPointSpec extends ComponentSpec {
    /** The filter of a band. */
    public static final class Filter {
        private final EqFilterType type;

        public Filter(final EqFilterType type) {
            this.type = type;
        }

        public EqFilterType getType() {
            return type;
        }
    }

    private final Filter filter;
    private final ParameterAtom atom;

    public EqPointSpec(final Filter filter, final ParameterAtom atom) {
        this.filter = filter;
        this.atom = atom;
    }

    public Filter getFilter() {
        return filter;
    }

    /** The parameter of the band, or null; an {@link IndexedAtom} numbers the band. */
    public ParameterAtom getAtom() {
        return atom;
    }
}
