package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The details of a result (one line each) as a value a list is bound to. */
public class DetailSource implements ValueSource {
    private final List<String> details;

    public DetailSource(List<String> details) {
        this.details = new ArrayList<>(details);
    }

    @Override
    public Object getCurrentValue() {
        return new ArrayList<>(details);
    }
}
