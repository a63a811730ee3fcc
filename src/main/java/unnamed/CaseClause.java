/*
 * Represents a switch case: a list of label expressions in front of a body that LabeledStatement
 * handles. check passes the clause's context to every label, the semantic check validates the body
 * before the labels, and resolution replaces each label in place with its resolved form. Copies
 * clone every label and the body, and printing writes "case a, b:" followed by the body.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class CaseClause extends LabeledStatement {
    /**
     * Raw list of TypeRef label expressions, owned by the clause; resolveCase overwrites entries
     * in place, so the list returned by getLabels shows resolved labels once resolution has run.
     */
    private List labels;

    CaseClause(final List list, final Body block) {
        super(block);
        labels = list;
    }

    @Override
    public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
        super.check(context);
        // Labels receive the clause's own context, which super.check has just set.
        for (final TypeRef labelExpr : (List<TypeRef>) labels) {
            labelExpr.setContext(getContext());
        }
    }

    @Override
    public void writeSource(final IrOutputStream out) throws IOException {
        out.write("case ");
        // Labels are joined with ", ", so labels 1 and 2 print as "case 1, 2:".
        boolean first = true;
        for (final TypeRef labelExpr : (List<TypeRef>)labels) {
            if (first) {
                first = false;
            } else {
                out.write(", ");
            }
            labelExpr.writeSource(out);
        }
        out.writeLine(":");
        super.writeSource(out);
    }

    public CaseClause copyAsCase() {
        // Every label is cloned, so the copy shares no label nodes with this clause; the location
        // is kept but the context is not.
        final ArrayList list = new ArrayList();
        for (final TypeRef labelExpr : (List<TypeRef>) labels) {
            list.add(labelExpr.cloneType());
        }
        final CaseClause result = new CaseClause(list, body.copy());
        result.setLocation(getLocation());
        return result;
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        super.checkSemantics();
        for (final TypeRef labelExpr : (List<TypeRef>) labels) {
            labelExpr.validateSemantics();
        }
    }

    public CaseClause resolveCase() throws ResolveException, CompileException {
        // The body is resolved first through the base class, then each label is swapped in place;
        // the clause object itself is returned unchanged, so callers keep the same node.
        super.resolve();
        for (int i = 0; i < labels.size(); i++) {
            labels.set(i, ((TypeRef) labels.get(i)).resolve());
        }
        return this;
    }

    List getLabels() {
        return labels;
    }

    @Override
    public LabeledStatement resolve() throws ResolveException, CompileException {
        return resolveCase();
    }

    @Override
    public LabeledStatement copyAsSwitchBody() {
        return copyAsCase();
    }

    @Override
    public AbstractStatement toStatement() {
        return copyAsCase();
    }

    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return resolveCase();
    }

    @Override
    public Node resolveAsNode() throws ResolveException, CompileException {
        return resolveCase();
    }

    @Override
    public Node copyAsNode() {
        return copyAsCase();
    }

    @Override
    public Object clone() {
        return copyAsCase();
    }

}
