package unnamed;

/** What a layout takes its look from: the style its parts are painted with. */
public interface DeviceContext {
    /**
     * The style that layouts using this context paint with.
     */
    Style getStyle();
}
