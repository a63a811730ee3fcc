package unnamed;

/**
 * Where a value holder keeps one of its values: a setting of the holder's environment, with the strength it holds the
 * value with. A value held strongly is owned by the holder, which binds it to itself through the store.
 */
public class ValueStore extends ComponentSetting {
    public ValueStore(String name, int id, Object owner, Object valueType, ReferenceStrength strength) {
        super(name, id, owner, valueType, strength, name, true, 0);
    }
}
