package unnamed;

import org.antlr.v4.runtime.ParserRuleContext;

/** The parse tree of an expression over a MIDI message; a {@link GrammarRuleContext} holds its two operands. */
public class ExpressionContext extends ParserRuleContext {
    public ExpressionContext(ParserRuleContext parent, int invokingStateNumber) {
        super(parent, invokingStateNumber);
    }
}
