/*
 * Chains symbol tables from inner to outer scope, with three separate name spaces: types, entities
 * and macro templates. Type and entity lookups fall back along the parent chain, while template
 * duplicates are checked only in this scope. Functions declared under one name are gathered into
 * an overload set whose parent is the nearest enclosing set of that name. resolveEntity ties
 * entities and types together by falling back to a type that provides a declaration.
 */
package unnamed;

import java.util.Hashtable;

public class Scope {
    /** The scope of a theme's shared style settings, under the name the style types use. */
    public static final ParamScope SHARED = ParamScope.SHARED;

    public Scope(final Scope parent) {
        this.parent = parent;
    }

    /**
     * Walks the whole parent chain, so declareType rejects a name already used in any enclosing
     * scope, not just in this one.
     */
    private boolean isDeclared(final String name) {
        return this.symbols.containsKey(name) || (this.parent != null && this.parent.isDeclared(name));
    }

    public void declareType(final String name, final AbstractValue type) throws DuplicateTypeException {
        assert Assertions5.check(!name.isEmpty());
        assert Assertions5.check(type.isValid());

        if (isDeclared(name)) throw new DuplicateTypeException(type);

        this.symbols.put(name, type);
    }

    public AbstractValue getType(final NameRef nameRef) throws TypeNotFoundError {
        final AbstractValue type = findType(nameRef);

        if (type != null) return type;

        throw new TypeNotFoundError(nameRef);
    }

    private AbstractValue findType(final NameRef nameRef) {
        final var name = nameRef.getName();

        assert Assertions5.check(!name.isEmpty());

        // Checks this table first and asks the parent only when it has no entry.
        AbstractValue type = (AbstractValue) this.symbols.get(name);

        if (type == null && this.parent != null) {
            type = this.parent.findType(nameRef);
        }

        return type;
    }

    public void declareEntity(final String name, final DeclarationNode node) throws CheckException {
        assert Assertions5.check(!name.isEmpty());
        assert Assertions5.check(node != null);

        // Functions merge into an overload set instead of replacing each other; for example, two
        // functions named f in one scope end up in one NestedScope stored under f.
        if (node instanceof Function2) {
            DeclarationNode existing = (DeclarationNode) this.entities.get(name);

            if (existing == null) {
                NestedScope parentSet = null;

                if (this.parent != null) {
                    final DeclarationNode inherited = this.parent.findEntity(name);

                    // Only an enclosing overload set is linked; a non-function entity of the same
                    // name in a parent is ignored here.
                    if (inherited != null && inherited instanceof NestedScope) parentSet = (NestedScope) inherited;
                }

                final NestedScope set = new NestedScope(parentSet);
                
                set.setComplete(node.isComplete());
                set.addMethod((Function2) node);
                this.entities.put(name, set);
            } else {
                // A function whose name already holds a non-function entity in this scope is an
                // error.
                if (!(existing instanceof NestedScope))
                    throw new CheckException(node);

                ((NestedScope) existing).addMethod((Function2) node);
            }
            return;
        }

        // Redeclaring the very same node object is allowed and stores it again; a different node
        // under a taken name is rejected, including a non-function over an overload set.
        if (this.entities.containsKey(name) && this.entities.get(name) != node)
            throw new CheckException(node);

        this.entities.put(name, node);
    }

    public void declareEntityIfAbsent(final String name, final DeclarationNode node) {
        // Checks only this scope, so an entity of the same name in a parent does not block the
        // declaration.
        if (this.entities.containsKey(name)) return;

        try {
            declareEntity(name, node);
        } catch (final CompileException e) {
            // A failure from declareEntity is rethrown unchecked.
            throw new IllegalStateException("Should never happen");
        }
    }

    /** Declares a type, a macro or another named declaration under the name. */
    public void put(final String name, final Object node) throws DuplicateTypeException, CheckException {
        if (node instanceof AbstractValue) {
            declareType(name, (AbstractValue) node);
        } else if (node instanceof MacroDeclaration) {
            declareTemplate(name, (MacroDeclaration) node);
        } else {
            declareEntity(name, (DeclarationNode) node);
        }
    }

    public void define(final String name, final DeclarationNode node) throws CheckException {
        declareEntity(name, node);
    }

    public void declare(final String name, final DeclarationNode node) throws CheckException {
        declareEntity(name, node);
    }

    public DeclarationNode get(final String name) {
        return findEntity(name);
    }

    public void declareTemplate(final String name, final MacroDeclaration declaration) throws CheckException {
        assert Assertions5.check(!name.isEmpty());
        assert Assertions5.check(declaration != null);

        if (this.templates.containsKey(name)) throw new CheckException(declaration);

        this.templates.put(name, declaration);
    }

    public boolean hasEntity(final String name) {
        if (this.entities.containsKey(name)) return true;

        if (this.parent != null) return this.parent.hasEntity(name);

        return false;
    }

    public DeclarationNode findEntity(final String name) {
        assert Assertions5.check(!name.isEmpty());

        final DeclarationNode node = (DeclarationNode) this.entities.get(name);

        if (node != null) return node;

        if (this.parent != null) return this.parent.findEntity(name);

        return null;
    }

    public DeclarationNode resolveEntity(final NameReference ref) throws UndeclaredIdentifierError {
        // Look it up as a declared entity first
        final DeclarationNode node = this.findEntity(ref.name);
        if (node != null) return node;

        // Fall back to a type of that name which provides a declaration
        final NameRef nameRef = new NameRef(ref.name);
        nameRef.setLocation(ref.getLocation());

        // findType walks the parents too, so a type declared in an enclosing scope also qualifies.
        final AbstractValue type = this.findType(nameRef);

        if (type instanceof DeclarationProvider) return ((DeclarationProvider) type).getDeclaration();

        throw new UndeclaredIdentifierError(ref);
    }

    private final Hashtable symbols = new Hashtable();
    private final Hashtable entities = new Hashtable();
    private final Hashtable templates = new Hashtable();
    private final Scope parent;
}
