/*
 * Holds a bracketed list of element expressions whose array type is inferred from those elements.
 * check binds each element that has no scope yet. resolveTypes resolves every element in place,
 * settles on a common element type and builds an ArrayTypeNode whose constant length is the
 * element count; getBaseType then returns it. emitValue emits each element and then builds an
 * array constant from them. ArrayAccessNode reads this node's live element list to fold constant
 * subscripts.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Литерал массива. Тип массива определяется во время анализа кода.
 */
class ArrayLiteralNode extends TypeExpression {

    /**
     * Последовательность значений, составляющих массив.
     */
    private final List elements = new ArrayList();
    /**
     * Inferred array type, null until resolveTypes runs.
     */
    private ArrayTypeNode arrayType;

    ArrayLiteralNode(List list) {
        // Entries are copied into this node's own list, so later changes to the argument list do
        // not affect it. Every entry must be a TypeRef, or the loop throws ClassCastException.
        for (TypeRef value : (List<TypeRef>) list) {
            elements.add(value);
        }
    }

    @Override
    AbstractValue getBaseType() {
        return arrayType;
    }

    @Override
    public void writeSource(IrOutputStream output) throws IOException {
        output.write('[');
        // A separator is written before every element but the first, so three elements print as
        // "[a, b, c]".
        boolean first = true;
        for (Object item : elements) {
            TypeRef element = (TypeRef) item;
            if (!first) {
                output.write(", ");
            } else {
                first = false;
            }
            element.writeSource(output);
        }
        output.write(']');
    }

    @Override
    public void check(ScopeContext globalScope) throws DuplicateTypeException, CheckException {
        super.check(globalScope);
        for (Iterator i = elements.iterator(); i.hasNext(); ) {
            TypeRef elt = (TypeRef) i.next();
            // Only elements without a context are checked, so elements already bound keep their
            // scope.
            if (elt.getContext() == null) {
                elt.check(globalScope);
            }
        }
    }

    @Override
    protected void resolveTypes() throws ResolveException, CompileException {
        AbstractValue commonType = null;
        // Each element is wrapped, analyzed and resolved, and its type is compared against the
        // running common type.
        for (int i = 0; i < elements.size(); i++) {
            TypeRef element = (TypeRef) elements.get(i);
            TypeRef wrapped = new ExpressionWrapper(element);
            wrapped.analyze();
            TypeRef resolved = wrapped.resolve();
            AbstractValue elementType = resolved.getBaseType();

            // The first element's type becomes the common type.
            if (commonType == null) {
                commonType = elementType;
            } else if (!commonType.isEqualTo(elementType)) {
                // Все предыдущие элементы должны быть совместимы с новым типом.
                for (int j = 0; j < i; j++) {
                    // Earlier entries were already replaced by their resolved forms, so for types
                    // A, A, B the check at i = 2 compares B against both resolved A elements. B
                    // becomes the common type only if both equal it.
                    if (!elementType.isEqualTo(((TypeRef) elements.get(j)).getBaseType())) {
                        throw new TypeMismatchError(resolved, commonType);
                    }
                }
                commonType = elementType;
            }

            // The resolved element replaces the original, so later comparisons and emitValue work
            // on resolved nodes.
            elements.set(i, resolved);
        }

        // The length is the element count, so three elements give a type of length 3, checked in
        // this node's scope.
        arrayType = new ArrayTypeNode(commonType, new IntegerConstant(elements.size()));
        arrayType.check(getContext());
    }

    @Override
    void generate(LlvmIrWriter ir) {
    }

    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        // resolve re-resolves each element in place and returns this same node.
        for (int i = 0; i < elements.size(); i++) {
            elements.set(i, ((TypeRef) elements.get(i)).resolve());
        }

        return this;
    }

    public ArrayLiteralNode copy() {
        // Each element is deep-cloned; arrayType is not copied, so the copy has to be resolved
        // again.
        ArrayList copies = new ArrayList();
        for (Object element : elements) {
            TypeRef elt = (TypeRef) element;
            copies.add(elt.cloneType());
        }

        ArrayLiteralNode result = new ArrayLiteralNode(copies);
        result.setContext(getLocation());
        return result;
    }

    @Override
    protected TypedBinding emitValue(LlvmIrWriter ir) throws IOException, ResolveException, MissingFileException, CompileException {
        // The element bindings returned here are not kept. buildArrayConstant receives the element
        // nodes themselves, along with arrayType and the inherited operands.
        prepareEmit(ir);
        for (Iterator i = elements.iterator(); i.hasNext(); ) {
            TypeRef elt = (TypeRef) i.next();
            elt.emitValue(ir);
        }
        node = ir.buildArrayConstant(arrayType, elements, operands);
        return node;
    }

    /**
     * Returns the live list rather than a copy; ArrayAccessNode.resolve indexes straight into it.
     */
    List getElements() {
        return elements;
    }

    @Override
    public TypeExpression copyExpression() {
        return copy();
    }

    @Override
    public TypeRef cloneType() {
        return copy();
    }

    @Override
    public AbstractStatement toStatement() {
        return copy();
    }

    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return resolve();
    }

    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return resolve();
    }

    @Override
    public Node toSimpleType() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
