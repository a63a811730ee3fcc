package unnamed;

/** An entry shown by the browser (a folder, a file, a preset). */
public interface BrowserEntry {
    String getName();
}
