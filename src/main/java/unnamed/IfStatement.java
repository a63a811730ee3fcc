/*
 * Represents a conditional statement with an optional else branch and carries it through checking,
 * analysis, source writing and IR emission. Checking gives the base check a nested scope named
 * "if", then checks the condition and both branches against getScope(). Analysis wraps and
 * resolves the condition, requires it to be boolean, and skips any branch that a constant
 * condition makes unreachable; toResolved then replaces the whole statement by the taken branch.
 * Emission branches on the condition value to numbered labels, adding jumps to the end label only
 * where a branch can fall through.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * 'if' statement.
 */
public class IfStatement
   extends AbstractStatement
{

    private TypeRef condition;

    private AbstractStatement thenBranch;

    private AbstractStatement elseBranch;


    IfStatement(TypeRef cond, AbstractStatement stat)
    {
        this(cond, stat, null);

    }


    IfStatement(TypeRef cond, AbstractStatement then, AbstractStatement elseBranch)
    {
        this.condition = cond;
        this.thenBranch = then;
        this.elseBranch = elseBranch;
    }


    @Override
    public void check(ScopeContext context)
            throws DuplicateTypeException, CheckException
    {
        super.check(new ScopeContext(context, "if")) ;

        condition.check(getScope());
        thenBranch.check(getScope());
        if (elseBranch != null)
        {
            elseBranch.check(getScope());
        }


    }

    @Override
    public void write(IrOutputStream out)
       throws IOException
    {
        out.print("if (");

        condition.write(out);
        out.println(")");
        // Only a branch that is not a Body gets an extra indent level, which is undone after the
        // branch is written.
        if (!(thenBranch instanceof Body))
        {
            out.indent();
        }

        thenBranch.write(out);
        // A branch that is a bare expression (TypeRef) needs the statement terminator written
        // after it.
        if (thenBranch instanceof TypeRef)
        {
            out.endStatement();
        }

        if (!(thenBranch instanceof Body))
        {
            out.unindent();
        }

        if (this.elseBranch != null)
        {
            out.println("else");

            if (!(this.elseBranch instanceof Body))
            {
                out.indent();
            }

            this.elseBranch.write(out);
            if (this.elseBranch instanceof TypeRef)
            {
                out.endStatement();
            }

            if (!(this.elseBranch instanceof Body))
            {
                out.unindent();
            }
        }
    }


    @Override
    protected void onAnalyze()
       throws ResolveException, CompileException
    {
        // The condition is wrapped before analysis and then replaced by its resolved form, so
        // every later step sees the resolved node.
        condition = new ExpressionWrapper(condition);
        condition.analyze();
        condition = condition.resolve();

        int kind = 0; // 1 when the condition is a constant
        boolean boolValue = false;

        // requireBool may replace the condition; if the result is a BoolValue, kind becomes 1 and
        // its value picks the branch.
        condition = TypeUtil.requireBool(condition);
        if (condition instanceof BoolValue)
        {
            kind = 1;
            boolValue = ((BoolValue) condition).getValue();
        }

        // With a constant true condition only the then branch is analyzed, with constant false
        // only the else branch, e.g. if (false) A else B leaves A unanalyzed.
        if (kind == 0 || boolValue)
        {
            thenBranch.analyze();
            thenBranch = thenBranch.toResolved();
        }

        if (elseBranch != null)
        {
            if (kind == 0 || !boolValue)
            {
                elseBranch.analyze();
                elseBranch = elseBranch.toResolved();
            }
        }
    }


    @Override
    void prepareEmit(LlvmIrWriter writer)
       throws IOException, ResolveException, MissingFileException, CompileException
    {
        condition.prepareEmit(writer);
        this.thenBranch.prepareEmit(writer);
        if (this.elseBranch != null)
        {
            this.elseBranch.prepareEmit(writer);
        }
    }


    @Override
    public void emit(LlvmIrWriter writer)
       throws IOException, ResolveException, MissingFileException, CompileException
    {
        assert Assertions.verify(isChecked());
        assert Assertions.verify(isAnalyzed());
        emitLocation(writer);

        condition.emit(writer);

        // One id from the writer names all three labels, e.g. id 7 gives IfTrue_7, IfFalse_7 and
        // IfEnd_7, keeping labels of separate if statements distinct.
        int id = writer.nextAttributeGroupId();

        String ifTrue = "IfTrue_" + id;
        String ifEnd = "IfEnd_" + id;
        // Without an else branch the false edge jumps straight to the end label.
        String ifFalse = elseBranch != null ? "IfFalse_" + id : ifEnd;

        writer.conditionalBranch(condition.node, ifTrue, ifFalse, this.debugLocation);
        writer.emitLabel(ifTrue);
        thenBranch.emit(writer);
        // A terminal branch does not fall through, so no jump to the end label is added after it.
        if (!thenBranch.isTerminal())
        {
            writer.branch(ifEnd, this.debugLocation);
        }

        if (this.elseBranch != null)
        {
            writer.emitLabel(ifFalse);
            elseBranch.emit(writer);
            if (!elseBranch.isTerminal())
            {
                writer.branch(ifEnd, this.debugLocation);
            }
        }

        // The end label is emitted only when some path can reach it; if the statement is terminal
        // nothing follows its branches.
        if (!this.isTerminal())
        {
            writer.emitLabel(ifEnd);
        }
    }


    @Override
    public AbstractStatement toResolved()
       throws ResolveException, CompileException
    {
        assert Assertions.verify(condition.isAnalyzed());
        // A constant condition collapses the statement: true yields the then branch, false yields
        // the else branch or an empty statement when there is none.
        if (condition instanceof BoolValue)
        {
            if (((BoolValue) condition).getValue())
            {
                assert Assertions.verify(thenBranch.isAnalyzed());
                return thenBranch;
            } else
            {
                if (elseBranch != null)
                {
                    assert Assertions.verify(elseBranch.isAnalyzed());
                    return elseBranch;
                } else
                {
                    return new EmptyStatement();
                }
            }
        }
        return this;
    }


    @Override
    public boolean isTerminal()
       throws ResolveException, CompileException
    {
        if (condition instanceof BoolValue)
        {
            if (((BoolValue) condition).value)
            {
                return thenBranch.isTerminal();
            }

            else
            {
                return elseBranch.isTerminal();
            }
        }
        // A non-constant if is terminal only when both branches exist and both are terminal;
        // without an else the false path falls through.
        return thenBranch.isTerminal() && elseBranch != null && elseBranch.isTerminal();
    }


    public IfStatement copy()
    {
        // The copy takes the condition and branches through cloneType and toStatement and keeps
        // the source position.
        IfStatement result = new IfStatement(
           condition.cloneType(), thenBranch.toStatement(), elseBranch != null ? elseBranch.toStatement() : null);
        result.setPosition(getPosition());
        return result;
    }


    @Override
    public AbstractStatement toStatement()
    {
        return copy();
    }


    @Override
    public Node toBoundType()
       throws ResolveException, CompileException
    {
        return toResolved();
    }


    @Override
    public Node duplicate()
    {
        return copy();
    }


    @Override
    public Object clone()
    {
        return copy();
    }
}
