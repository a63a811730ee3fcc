package unnamed;

/** A value handed to a value holder to be set as its extra value: a focus look (a FocusInfo). */
public interface ExtraPayload {
}
