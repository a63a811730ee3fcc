package unnamed;

/** Where an icon is found: its path in the program's icon resources. */
public interface IconSource {
    String getPath();
}
