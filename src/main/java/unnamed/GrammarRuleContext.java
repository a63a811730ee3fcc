/*
 * Extends ANTLR's ParserRuleContext with a label, a parent link and two expression operands, and
 * reports the fixed rule index 4.
 */
package unnamed;

import org.antlr.v4.runtime.ParserRuleContext;

public class GrammarRuleContext extends ParserRuleContext
{
    /**
     * The constructor sets none of these fields, so they stay null until callers assign them.
     */
    public Operand label;
    public GrammarRuleContext parentNode;

    public ExpressionContext leftOperand;
    public ExpressionContext rightOperand;

    public GrammarRuleContext(ParserRuleContext parent, int invokingStateNumber)
    {
        super(parent, invokingStateNumber);
    }

    @Override
    public int getRuleIndex()
    {
        return 4;
    }
}
