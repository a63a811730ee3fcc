package unnamed;

/** A focus look (as a border style) handed to a style element to be set and told to its listeners. */
public interface FocusInfoPayload extends FocusInfo {
}
