/*
 * Expression that names a symbol and, during analysis, looks it up in the scope's bindings and
 * derives its type from the kind of declaration found. When the symbol is complete and a this or
 * __monoCtxArg entity is in scope, it may build and analyze a member access expression that stands
 * in for the name. resolve then substitutes a constant's value or that member access; emitValue
 * asserts that no member access was built and asks the symbol to create its value.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * Reference to a symbol by its name.
 */
public class NameReference
   extends TypeRef {


    final String name;

    private DeclarationNode symbol;


    private MemberAccessExpr binding;


    private AbstractValue type;

    public NameReference(String name)
    {
        this.name = name;
    }


    @Override
    int getPrecedence()
    {
        return 0;
    }


    @Override
    AbstractValue getBaseType()
    {
        return type;
    }


    @Override
    public void write(IrOutputStream out)
       throws IOException
    {
        out.print(name);
    }


    @Override
    boolean isConstant()
    {
        return true;
    }


    @Override
    public void onAnalyze()
       throws ResolveException, CompileException
    {
        Scope bindings = getScope().getBindings();

        this.symbol = bindings.resolveEntity(this);
        if (symbol instanceof ConstDeclaration)
        {
           // Constants and enums take the declared type as is and return early, skipping the
           // member access step below.
           this.type = symbol.getType();
            return;
        } else if (this.symbol instanceof EnumType)
        {
            this.type = this.symbol.getType();
            return;
        } else if (this.symbol instanceof VariableDeclaration)
        {
            // A final variable that is not complete keeps its bare type; other variables, like
            // non-const arguments, get their type passed through wrapForced.
            if (((VariableDeclaration) this.symbol).isFinal() && !symbol.isComplete())
            {
                this.type = this.symbol.getType();
            } else
            {
                this.type = AbstractValue.wrapForced(this.symbol.getType());
            }
        } else if (this.symbol instanceof FunctionArgument)
        {
            if (((FunctionArgument) this.symbol).isConst())
            {
                this.type = this.symbol.getType();
            } else
            {
                this.type = AbstractValue.wrapForced(this.symbol.getType());
            }
        } else if (this.symbol instanceof StructDecl)
        {
            this.type = ((StructDecl) symbol).getStructType();
        }

        // members are reached through the enclosing instance or the mono context argument
        if(symbol.isComplete() && bindings.hasEntity("this"))
        {
            // With mono enabled, an emitted variable is reached as this.__mono.name, any other
            // symbol as this.name; either form is checked and analyzed in the current scope.
            if(getSettings().isMonoEnabled() && symbol instanceof VariableDeclaration && ((VariableDeclaration)symbol).isEmitted())
            {
                binding = new MemberAccessExpr(new MemberAccessExpr(new NameReference("this"), "__mono"), name);
                binding.check(getScope());
                binding.analyze();
            }
            else
            {
                binding = new MemberAccessExpr(new NameReference("this"), name);
                binding.check(getScope());
                binding.analyze();
            }
        }
        else if(symbol.isComplete() && bindings.hasEntity("__monoCtxArg"))
        {
            // Under __monoCtxArg only emitted variables with mono enabled get a binding, reached
            // as __monoCtxArg.name; any other symbol keeps no binding.
            if(getSettings().isMonoEnabled() && symbol instanceof VariableDeclaration && ((VariableDeclaration)symbol).isEmitted())
            {
                binding = new MemberAccessExpr(new NameReference("__monoCtxArg"), name);
                binding.check(getScope());
                binding.analyze();
            }
        }
    }


    @Override
    public TypedBinding emitValue(LlvmIrWriter writer)
    {
        assert Assertions.verify(binding == null, "this access should always be changed during the semantic analysis");

        this.node = symbol.createValue();
        return this.node;
    }

    @Override
    public DeclarationNode getNodeForm()
    {
        return symbol;
    }

    @Override
    public DeclarationNode lookupMember(String s)
        throws PointerMemberAccessException, MemberNotFoundException
    {
        return symbol.getMember(s);
    }


    public NameReference copy()
    {
        // The copy keeps only the name and position; symbol, type and binding are found again when
        // the copy is analyzed.
        NameReference result = new NameReference(name);
        result.setPosition(getPosition());
        return result;
    }

    @Override
    void prepareEmit(LlvmIrWriter writer)
    {
        //nothing to do
    }


    @Override
    public TypeRef resolve()
       throws ResolveException, CompileException
    {
        if (symbol instanceof ConstDeclaration)
        {
            TypeRef value =((ConstDeclaration) symbol).getValue();
            value.analyze();
            // A constant whose value is this same node would call resolve on itself without end,
            // so it is rejected; otherwise the value is resolved in place of the name, e.g. a
            // constant N = 4 makes N resolve to the value 4.
            if(value == this)
            {
                throw new CompileException("Symbol is referencing itself");
            }
            return value.resolve();
        }
        else if(binding != null)
        {
            return binding.resolve();
        }
        return this;
    }


    @Override
    boolean hasFieldNamed(String s)
    {
        return type.hasMember(s);
    }


    @Override
    public TypeRef cloneType()
    {
        return copy();
    }


    @Override
    public AbstractStatement toStatement()
    {
        return copy();
    }


    @Override
    public AbstractStatement toResolved()
       throws ResolveException, CompileException
    {
        return resolve();
    }


    @Override
    public Node toBoundType()
       throws ResolveException, CompileException
    {
        return resolve();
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
