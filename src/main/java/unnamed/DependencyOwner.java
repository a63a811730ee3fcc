package unnamed;

/** What holds a set of {@link Dependency dependencies}, walked by a {@link SetDependencyVisitor}. */
public interface DependencyOwner {
}
