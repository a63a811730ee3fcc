package unnamed;

/**
 * A text of the program that proxies of the extension API connect to, e.g. a track's name or an enum setting.
 */
public interface StringValueTarget extends ObservableValue {

    void setValue(String value);

    /**
     * Every string target accepts setValue, unless an implementation overrides this.
     */
    @Override
    default boolean isSettable() {
        return true;
    }
}
