package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The schema of a model type ({@link Host#getSchema()}): the fields its type collects. */
public final class TypeSchema {
    private final Fields fields = new Fields();

    TypeSchema() {
    }

    public Fields getFields() {
        return fields;
    }

    /** The fields of a schema, in the order the type added them. */
    public static final class Fields {
        private final List list = new ArrayList();

        Fields() {
        }

        /** The fields as a list the type adds to. */
        public List asList() {
            return list;
        }
    }
}
