package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A kind of hardware value matcher of the controller API: its name, the API interface its matchers implement, and the
 * matchers it is made of, registered in order, each once.
 */
public abstract class MatcherTypeBase {
    private final String name;
    private final Class apiClass;
    private final List matchers = new ArrayList();

    protected MatcherTypeBase(String name, Class apiClass) {
        this.name = name;
        this.apiClass = apiClass;
    }

    public String getName() {
        return name;
    }

    /** The controller API interface the matchers of this kind implement. */
    public Class getApiClass() {
        return apiClass;
    }

    protected void register(Object matcher) {
        if (matcher == null) {
            throw new IllegalArgumentException(name + ": no matcher to register");
        }
        if (!matchers.contains(matcher)) {
            matchers.add(matcher);
        }
    }

    public List getMatchers() {
        return Collections.unmodifiableList(matchers);
    }
}
