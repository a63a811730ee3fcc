/*
 * Abstract base for prefix and postfix ++ and -- expressions; subclasses choose the form through
 * isPrefix and isIncrement. Analysis resolves the operand, derives the integer result type from it
 * and rejects operands that are not composite or whose result is not an integer. Emission loads
 * the current value through the operand's address, adds plus or minus one, stores the sum back,
 * and yields either the new or the old value.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public abstract class IncrementExpression
   extends DelegatingType
{

    private AbstractValue resultType;

    IncrementExpression(TypeRef operand)
    {
        super(operand);
    }


    @Override
    AbstractValue getBaseType()
    {
        return resultType;
    }


    protected abstract boolean isPrefix();


    protected abstract boolean isIncrement();


    private String operatorText()
    {
        return isIncrement() ? "++" : "--";
    }


    @Override
    public void write(IrOutputStream out)
       throws IOException
    {
        if (isPrefix())
        {
            out.print(operatorText());
        }

        // the operand is always written in parentheses
        out.print('(');
        operand.write(out);
        out.print(')');
        if (!isPrefix())
        {
            out.print(operatorText());
        }

    }


    @Override
    protected void onAnalyze()
       throws ResolveException, CompileException
    {
        this.operand.analyze();
        this.operand = this.operand.resolve();
        // The result type comes from unwrapping the operand's base type twice through getSelf and
        // then resolving it; it must be an IntegerType or the operator is rejected.
        this.resultType = operand.getBaseType().getSelf().getSelf();

        this.resultType = this.resultType.resolveType();

        if (!(this.operand.getBaseType().isComposite()))
        {
            throw new InvalidOperatorTypeException(this.operand, this.resultType);
        }

        if (!(this.resultType.getSelf() instanceof IntegerType))
        {
            throw new InvalidOperatorTypeException(this, this.resultType);
        }
    }


    @Override
    public TypedBinding emitValue(LlvmIrWriter writer)
       throws IOException, ResolveException, MissingFileException, CompileException
    {

        assert Assertions.verify(operand.getBaseType() instanceof PointerType);
        this.attachMetadata(writer.getMetadata());
        this.operand.emit(writer);
        this.attachMetadata(writer.getMetadata());

        TypedBinding operandValue = operand.node;
        // The operand is emitted as an address; the old value is loaded from it, and the added
        // constant is 1 or -1 of the loaded type, so a decrement is an addition of -1.
        TypedBinding loaded = writer.load(operandValue, 8, debugLocation, this.getAccessFlags());
        TypedBinding updated = writer.add(loaded, writer.intConstant(loaded.type, isIncrement() ? 1L : -1L), debugLocation);
        writer.store(operandValue, updated, 4, debugLocation);
        // Prefix forms yield the updated value and postfix forms the loaded one, e.g. with x = 5,
        // ++x gives 6 and x++ gives 5, and x holds 6 either way.
        this.node = isPrefix() ? updated : loaded;
        assert Assertions.verify(this.node.type instanceof ValueType);
        return node;
    }


    @Override
    void prepareEmit(LlvmIrWriter writer)
    {
        // nothing needed for a simple increment.
    }


    public abstract IncrementExpression copyOperator();


    @Override
    public DelegatingType copy()
    {
        return copyOperator();
    }


    @Override
    public TypeRef cloneType()
    {
        return copyOperator();
    }


    @Override
    public AbstractStatement toStatement()
    {
        return copyOperator();
    }


    @Override
    public Node duplicate()
    {
        return copyOperator();
    }


    @Override
    public Object clone()
    {
        return copyOperator();
    }
}
