package unnamed;

/** Where something read comes from: {@link com.drarovan.base.io.Source} under its short name. */
public interface Source extends com.drarovan.base.io.Source {
}
