package unnamed;

/** An item of an enumeration list, known by the key of its value. */
public interface EflListener {
    String getKey();
}
