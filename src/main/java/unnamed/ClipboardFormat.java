package unnamed;

/**
 * Interface for clipboard formats. A clipboard format is identified by its
 * name; implementations add methods to access its data.
 */
public interface ClipboardFormat {
    String getFormatName();
}
