/*
 * Represents a switch over an integer or enum condition whose clauses are LabeledStatement
 * objects, either CaseClause or SwitchDefault. check places the clauses in a child "switch" scope.
 * checkSemantics then resolves and type-checks the condition and labels and records the one
 * default clause, and when the condition reports isNullable it drops cases whose labels are not
 * assignable to it. toResolved uses that pruned list to turn the switch into an empty statement or
 * an inlined clause body where it can. generateCode emits the switch instruction and the clause
 * bodies, plus an end label that is left out when every path terminates.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.io.IrOutputStream;

final class SwitchStatement extends AbstractStatement {
    /**
     * Replaced in checkSemantics by its wrapped, resolved and simplified form, which later steps
     * read.
     */
    private TypeRef condition;
    private final List cases;
    /**
     * Set by checkSemantics from within cases, where the default also stays; copies start with
     * null here until checked again.
     */
    private SwitchDefault defaultCase = null;
    /**
     * True when assertions are off for this class, which skips every Assertions5 check below.
     */
    static final boolean assertionsDisabled = !SwitchStatement.class.desiredAssertionStatus();

    SwitchStatement(TypeRef condition, List list) {
        this.condition = condition;
        this.cases = list;
    }

    @Override
    public void check(ScopeContext context) throws DuplicateTypeException, CheckException {
        // Clauses are checked in a child scope; toResolved checks inlined bodies against this
        // scope's parent so they land in the enclosing scope.
        super.check(new ScopeContext(context, "switch"));
        getContext().mark();
        condition.check(getContext());
        for (LabeledStatement labeledStatement : (List<LabeledStatement>) cases) {
            labeledStatement.check(getContext());
        }
    }

    @Override
    public void write(IrOutputStream out) throws IOException {
        out.write("switch (");
        condition.write(out);
        out.writeLine(")");
        out.writeLine("{");
        out.indent();
        for (LabeledStatement labeledStatement : (List<LabeledStatement>) cases) {
            labeledStatement.write(out);
        }
        out.dedent();
        out.writeLine("}");
    }

    /**
     * Deep-copies the condition and each clause from the current, possibly pruned, list and keeps
     * the location; defaultCase is left null in the copy.
     */
    public SwitchStatement copy() {
        var list = new ArrayList();
        for (LabeledStatement labeledStatement2 : (List<LabeledStatement>) cases) {
            list.add(labeledStatement2.copy());
        }
        SwitchStatement switchStatement = new SwitchStatement(condition.cloneType(), list);
        switchStatement.setLocation(getLocation());
        return switchStatement;
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        this.condition = new ExpressionWrapper(this.condition);
        this.condition.resolve();
        this.condition = this.condition.simplify();
        AbstractValue conditionType = this.condition.getBaseType();
        // Only integer and enum conditions are accepted; any other base type is reported against
        // the any-int type.
        if (!(conditionType instanceof IntegerType) && !(conditionType instanceof EnumTypeRef)) {
            throw new TypeMismatchError(this.condition, AnyIntType.getInstance());
        }
        // With an isNullable condition, clauses none of whose labels are assignable to it are
        // removed below, the pruning toResolved relies on.
        boolean nullableCondition = this.condition.isNullable();
        int index = 0;
        while (index < this.cases.size()) {
            LabeledStatement labeledStatement = (LabeledStatement) this.cases.get(index);
            if (labeledStatement instanceof SwitchDefault) {
                // The default is resolved before the duplicate check, so a second default is
                // resolved and then reported.
                labeledStatement.resolve();
                if (this.defaultCase != null) {
                    throw new DuplicateDefaultException(labeledStatement);
                }
                this.defaultCase = (SwitchDefault) labeledStatement;
                ++index;
                continue;
            }
            if (labeledStatement instanceof CaseClause) {
                List labels = ((CaseClause) labeledStatement).getLabels();
                boolean matched = false;
                int labelIndex = 0;
                while (labelIndex < labels.size()) {
                    TypeRef label = (TypeRef) labels.get(labelIndex);
                    label.resolve();
                    TypeRef simplifiedLabel = label.simplify();
                    AbstractValue labelType = simplifiedLabel.getBaseType();
                    // Labels must be compatible with the condition type; a compatible but not
                    // identical label is replaced in its list by a cast to that type.
                    if (!conditionType.isEqualTo(labelType)) {
                        throw new TypeMismatchError(simplifiedLabel, conditionType);
                    }
                    if (!conditionType.isIdentical(labelType)) {
                        labels.set(labelIndex, CastExpr.wrapWithCast(simplifiedLabel, conditionType, this.getContext(), true));
                    }
                    if (nullableCondition && this.condition.isAssignableFrom(simplifiedLabel)) {
                        matched = true;
                    }
                    ++labelIndex;
                }
                // A clause is kept when the condition is not nullable or one of its labels
                // matched, and it is swapped for its simplifyCase form.
                if (!nullableCondition || matched) {
                    labeledStatement.resolve();
                    this.cases.set(index, labeledStatement.simplifyCase());
                    ++index;
                    continue;
                }
                // Index is not advanced because removal shifts the next clause into this slot;
                // e.g. with case 1, case 2 and a default where only label 2 matches, case 1 is
                // removed and case 2 is examined at index 0.
                this.cases.remove(index);
                continue;
            }
        }
    }

    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        // Requires check to have run and the condition to be resolved.
        if (!assertionsDisabled && !Assertions5.check(this.isChecked())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions5.check(this.condition.isResolved())) {
            throw new AssertionError();
        }
        // Every clause was pruned, so nothing can run and the switch becomes an empty statement.
        if (this.cases.isEmpty()) {
            return new EmptyStatement();
        }
        // Only the default remains: its body is copied, reset, checked in the scope outside the
        // switch, resolved and flattened in place of the switch.
        if (this.cases.size() == 1 && this.defaultCase != null) {
            Body lq = this.defaultCase.body.copy();
            lq.reset();
            lq.check(this.getContext().getParent());
            lq.resolve();
            return lq.flatten();
        }
        // A condition that is not nullable keeps the switch for code generation.
        if (!this.condition.isNullable()) {
            return this;
        }
        if (!assertionsDisabled && !Assertions5.check(this.cases.size() <= 2, "There can be one case statement and one default statement left.")) {
            throw new AssertionError();
        }
        // Inlines the body of the first case whose label accepts the condition; if none does, the
        // assertion below expects that no default remains either.
        for (LabeledStatement labeledStatement : (List<LabeledStatement>) this.cases) {
            if (!assertionsDisabled && !Assertions5.check(labeledStatement.isResolved())) {
                throw new AssertionError();
            }
            if (!(labeledStatement instanceof CaseClause)) continue;
            for (TypeRef label : (List<TypeRef>) ((CaseClause) labeledStatement).getLabels()) {
                if (!label.isAssignableFrom(this.condition)) continue;
                Body caseBody = ((CaseClause) labeledStatement).body.copy();
                caseBody.reset();
                caseBody.check(this.getContext().getParent());
                caseBody.resolve();
                return caseBody.flatten();
            }
        }
        if (!assertionsDisabled && !Assertions5.check(this.defaultCase == null)) {
            throw new AssertionError();
        }
        return new EmptyStatement();
    }

    @Override
    public boolean isTerminal() throws ResolveException, CompileException {
        if (!assertionsDisabled && !Assertions5.check(this.isResolved())) {
            throw new AssertionError();
        }
        // Terminal only with a default and a non-empty list where every clause, the default
        // included, is terminal; a default plus two returning cases gives true, while one case
        // that falls off its end gives false.
        boolean terminal = !this.cases.isEmpty();
        if (this.defaultCase == null) {
            return false;
        }
        for (LabeledStatement labeledStatement : (List<LabeledStatement>) this.cases) {
            terminal = terminal && labeledStatement.isTerminal();
        }
        return terminal;
    }

    @Override
    void generate(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
        this.condition.generate(writer);
        for (LabeledStatement labeledStatement : (List<LabeledStatement>) this.cases) {
            labeledStatement.generate(writer);
        }
        if (this.defaultCase != null) {
            this.defaultCase.generate(writer);
        }
    }

    @Override
    public void generateCode(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
        // Clause labels are named before emitSwitch so the switch instruction and the default
        // target can refer to them, each suffixed with the writer's nextAttributeGroupId.
        this.prepareEmit(writer);
        for (LabeledStatement labeledStatement2 : (List<LabeledStatement>) this.cases) {
            labeledStatement2.setLabel("SwitchCase_" + writer.nextAttributeGroupId());
            if (!(labeledStatement2 instanceof CaseClause)) continue;
            for (TypeRef label : (List<TypeRef>) ((CaseClause) labeledStatement2).getLabels()) {
                label.generateCode(writer);
            }
        }
        String endLabel = "SwitchEnd_" + writer.nextAttributeGroupId();
        // Without a default clause, an unmatched value jumps straight to the end label.
        String defaultLabel = this.defaultCase != null ? this.defaultCase.getLabel() : endLabel;
        // Set before the clause bodies below are generated in this context, with endLabel in the
        // second slot and null in the first.
        this.getContext().setLabels(null, endLabel);
        this.condition.generateCode(writer);
        writer.emitSwitch(this.condition.getNodeValue(), defaultLabel, this.cases, this.metadata);
        for (LabeledStatement labeledStatement3 : (List<LabeledStatement>) this.cases) {
            labeledStatement3.generateCode(writer);
        }
        // When every path terminates nothing falls through to the end, so its label is not
        // emitted.
        boolean terminal = this.isTerminal();
        if (terminal) return;
        writer.emitLabel(endLabel);
    }

    @Override
    public AbstractStatement toStatement() {
        // toStatement, toSimpleType and clone all return copy(), so the result has no default
        // recorded until checkSemantics runs on it.
        return copy();
    }

    @Override
    public Node resolveAsNode() throws ResolveException, CompileException {
        // Shares the preconditions of toResolved.
        return toResolved();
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
