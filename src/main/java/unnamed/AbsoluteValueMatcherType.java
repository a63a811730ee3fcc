/*
 * Holds one shared matcher type, keyed "absolute_value" for AbsoluteHardwareValueMatcher. Its
 * private constructor registers the type's two sub-matchers with the base class. The getters then
 * hand out those same registered instances.
 */
package unnamed;

import com.drarovan.extension.controller.api.AbsoluteHardwareValueMatcher;

public class AbsoluteValueMatcherType extends MatcherTypeBase {
    private static final AbsoluteValueMatcherType INSTANCE = new AbsoluteValueMatcherType();

    public static AbsoluteValueMatcherType getInstance() {
        return INSTANCE;
    }

    private AbsoluteValueMatcherType() {
        super("absolute_value", AbsoluteHardwareValueMatcher.class);
        // Field initializers run after super() and before this body, so both matchers already
        // exist when registered.
        this.register(valueMatcher);
        this.register(valueMatcherTwo);
    }


    public ValueMatcher getValueMatcher() {
        return this.valueMatcher;
    }



    public ValueMatcherTwo getValueMatcherTwo() {
        return this.valueMatcherTwo;
    }



    private final ValueMatcher valueMatcher = new ValueMatcher();
    private final ValueMatcherTwo valueMatcherTwo = new ValueMatcherTwo();

}
