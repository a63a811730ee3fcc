package unnamed;

/** The second matcher of an absolute value matcher kind ({@link AbsoluteValueMatcherType}). */
public class ValueMatcherTwo {
}
