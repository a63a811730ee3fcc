package unnamed;

import java.util.List;

public class Strings {
    /** Joins the texts with ", ". */
    public static String join(List<String> texts) {
        return String.join(", ", texts);
    }
}
