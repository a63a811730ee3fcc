package unnamed;

/** The first matcher of an absolute value matcher kind ({@link AbsoluteValueMatcherType}). */
public class ValueMatcher {
}
