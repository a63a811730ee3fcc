package unnamed;

public interface NitroAtomHost extends Host {

}
