/*
 * Turns expression text into a tree of nested lambdas once, then evaluates that tree on demand
 * against a variable lookup. parse runs a recursive-descent Parser whose methods, from expression
 * down to primary, set operator precedence; each returns a Node closing over its sub-nodes, so
 * nothing is computed while parsing. Variables are looked up by name only when a node runs,
 * through the EvaluationContext handed to it; this class serves as one, backed by its own map.
 * Syntax errors surface from parse, unknown variables only from evaluation.
 */
package com.drarovan.ramona.expression.eval;

import com.drarovan.ramona.expression.EvaluationContext;
import com.drarovan.ramona.expression.ExpressionException;
import com.drarovan.ramona.expression.ParsedExpression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SettableDoubleValue;

/**
 * Parses and evaluates arithmetic expressions: numbers, variables, <code>+ - * / % ^</code>,
 * parentheses and the functions of {@link Math} (<code>sin</code>, <code>sqrt</code>,
 * <code>min</code>, <code>pow</code>, ...). A variable is a number or a value that is read each
 * time the expression is evaluated.
 */
public class ExpressionEvaluator implements EvaluationContext
{
    public ExpressionEvaluator (final Object owner)
    {
        this.owner = owner;
    }
    
    public Object getOwner ()
    {
        return owner;
    }
    
    /** Set a variable to a fixed number. */
    public void setVariable (final String name, final double value)
    {
        // Stored boxed as a Double, which getVariable passes through as a Number; a later call
        // with the same name replaces either kind of entry.
        variables.put(name, value);
    }
    
    /** Set a variable to a value that is read each time an expression is evaluated. */
    public void setVariable (final String name, final SettableDoubleValue value)
    {
        // Kept as the object itself, so each evaluation sees whatever it holds at that moment.
        variables.put(name, value);
    }
    
    // EvaluationContext                                                    //
    
    @Override
    public Object getVariable (final String name)
    {
        final Object value = variables.get(name);
        
        // A live value is read on every lookup; an unknown name yields null, which the variable
        // node in primary turns into an Unknown variable error at evaluation, not at parse.
        return value instanceof SettableDoubleValue ? ((SettableDoubleValue) value).getDoubleValue() : value;
    }
    
    /**
     * Parse the text of an expression.
     * 
     * @throws ExpressionException When the text is no expression.
     */
    public ParsedExpression parse (final String text)
        throws ExpressionException
    {
        final Parser parser = new Parser(text);
        final Node     root   = parser.expression();
        
        // The parser's loops stop at the first token they cannot use, so anything left after the
        // whole expression is trailing junk; e.g. "1 2" stops before '2' and fails at offset 2,
        // reported as position 3.
        parser.skipSpace();
        if (parser.pos < text.length())
        {
            throw new ExpressionException("Unexpected '" + text.charAt(parser.pos) + "'", parser.pos);
        }
        
        // The result holds only the node tree and the text, so it can be evaluated repeatedly and
        // with any context, not just this evaluator.
        return new ParsedExpression()
        {
            @Override
            public double evaluate (final EvaluationContext context)
                throws ExpressionException
            {
                return root.value(context);
            }
            
            @Override
            public String getText ()
            {
                return text;
            }
        };
    }
    
    /**
     * Evaluate a parsed expression with the current values of the variables.
     * 
     * @return The value, a {@link Double}.
     * @throws ExpressionException When a variable is unknown.
     */
    public Object evaluate (final ParsedExpression expression)
        throws ExpressionException
    {
        // Passing this makes the node tree read variables from this evaluator's map; the double
        // result is boxed into a Double.
        return expression.evaluate(this);
    }
    
    
    /** A node of a parsed expression. */
    private interface Node
    {
        double value (EvaluationContext context)
            throws ExpressionException;
    }
    
    /** Recursive descent over the text. */
    private static final class Parser
    {
        Parser (final String text)
        {
            this.text = text;
        }
        
        Node expression ()
            throws ExpressionException
        {
            Node left = term();
            
            while (true)
            {
                final char op = peek();
                if (op != '+' && op != '-')
                {
                    return left;
                }
                pos++;
                // Copying left into final locals lets the lambda capture the current sub-tree; the
                // loop makes chains left-associative, so "8-3-2" builds (8-3)-2 and yields 3.
                final Node a = left;
                final Node b = term();
                left = op == '+' ? c -> a.value(c) + b.value(c) : c -> a.value(c) - b.value(c);
            }
        }
        
        Node term ()
            throws ExpressionException
        {
            Node left = unary();
            
            while (true)
            {
                final char op = peek();
                if (op != '*' && op != '/' && op != '%')
                {
                    return left;
                }
                pos++;
                final Node a = left;
                final Node b = unary();
                // Plain double arithmetic: division by zero gives Infinity or NaN rather than an
                // error, and % keeps the sign of the left side, so -7%3 is -1.
                left = op == '*' ? c -> a.value(c) * b.value(c)
                     : op == '/' ? c -> a.value(c) / b.value(c)
                     : c -> a.value(c) % b.value(c);
            }
        }
        
        Node unary ()
            throws ExpressionException
        {
            final char op = peek();
            
            // Unary sits above power in the call chain, so a sign binds looser than ^: "-2^2"
            // parses as -(2^2) and yields -4.
            if (op == '-')
            {
                pos++;
                final Node a = unary();
                return c -> -a.value(c);
            }
            if (op == '+')
            {
                pos++;
                return unary();
            }
            
            return power();
        }
        
        Node power ()
            throws ExpressionException
        {
            final Node base = primary();
            
            if (peek() != '^')
            {
                return base;
            }
            pos++;
            // The exponent is parsed through unary, which makes ^ right-associative and allows a
            // sign: "2^3^2" is 2^9 = 512 and "2^-1" is 0.5.
            final Node exponent = unary();
            return c -> Math.pow(base.value(c), exponent.value(c));
        }
        
        Node primary ()
            throws ExpressionException
        {
            final char ch    = peek();
            // start is taken after peek has skipped white space, so error offsets point at the
            // token itself.
            final int  start = pos;
            
            if (ch == '(')
            {
                pos++;
                final Node inner = expression();
                expect(')');
                return inner;
            }
            
            if (Character.isDigit(ch) || ch == '.')
            {
                // Digits and dots are taken greedily and left for parseDouble to judge, so
                // "1.2.3", a lone "." or "1e" with no exponent digits all end as a Bad number
                // error at start.
                while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
                {
                    pos++;
                }
                if (pos < text.length() && (text.charAt(pos) == 'e' || text.charAt(pos) == 'E'))
                {
                    pos++;
                    if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-'))
                    {
                        pos++;
                    }
                    while (pos < text.length() && Character.isDigit(text.charAt(pos)))
                    {
                        pos++;
                    }
                }
                try
                {
                    final double value = Double.parseDouble(text.substring(start, pos));
                    return c -> value;
                }
                catch (NumberFormatException e)
                {
                    throw new ExpressionException("Bad number '" + text.substring(start, pos) + "'", start);
                }
            }
            
            if (Character.isJavaIdentifierStart(ch))
            {
                while (pos < text.length() && Character.isJavaIdentifierPart(text.charAt(pos)))
                {
                    pos++;
                }
                final String name = text.substring(start, pos);
                
                // peek skips white space, so "sin (x)" is still a call; empty parentheses give
                // zero arguments, which function then rejects.
                if (peek() == '(')
                {
                    pos++;
                    final List<Node> args = new ArrayList<Node>();
                    if (peek() != ')')
                    {
                        args.add(expression());
                        while (peek() == ',')
                        {
                            pos++;
                            args.add(expression());
                        }
                    }
                    expect(')');
                    return function(name, args, start);
                }
                
                // The lookup happens each time the node runs, through whatever context it is
                // given.
                return c -> {
                    final Object value = c.getVariable(name);
                    if (!(value instanceof Number))
                    {
                        throw new ExpressionException("Unknown variable '" + name + "'", start);
                    }
                    return ((Number) value).doubleValue();
                };
            }
            
            if (pos >= text.length())
            {
                throw new ExpressionException("Unexpected end", pos);
            }
            throw new ExpressionException("Unexpected '" + ch + "'", pos);
        }
        
        private Node function (final String name, final List<Node> args, final int start)
            throws ExpressionException
        {
            // Functions are chosen by name and argument count together; a and b stay null when
            // absent but are used only in the branch whose count guarantees them, and a wrong
            // count such as "min(1)" falls through to the error.
            final int n = args.size();
            final Node a = n > 0 ? args.get(0) : null;
            final Node b = n > 1 ? args.get(1) : null;
            
            if (n == 1)
            {
                switch (name)
                {
                    case "sin":   return c -> Math.sin(a.value(c));
                    case "cos":   return c -> Math.cos(a.value(c));
                    case "tan":   return c -> Math.tan(a.value(c));
                    case "asin":  return c -> Math.asin(a.value(c));
                    case "acos":  return c -> Math.acos(a.value(c));
                    case "atan":  return c -> Math.atan(a.value(c));
                    case "sinh":  return c -> Math.sinh(a.value(c));
                    case "cosh":  return c -> Math.cosh(a.value(c));
                    case "tanh":  return c -> Math.tanh(a.value(c));
                    case "sqrt":  return c -> Math.sqrt(a.value(c));
                    case "abs":   return c -> Math.abs(a.value(c));
                    case "exp":   return c -> Math.exp(a.value(c));
                    case "log":   return c -> Math.log(a.value(c));
                    case "log10": return c -> Math.log10(a.value(c));
                    case "floor": return c -> Math.floor(a.value(c));
                    case "ceil":  return c -> Math.ceil(a.value(c));
                    // Math.rint rounds halves to the even neighbour, so round(2.5) is 2 and
                    // round(3.5) is 4.
                    case "round": return c -> Math.rint(a.value(c));
                    case "sign":  return c -> Math.signum(a.value(c));
                    default:      break;
                }
            }
            if (n == 2)
            {
                switch (name)
                {
                    case "min":   return c -> Math.min(a.value(c), b.value(c));
                    case "max":   return c -> Math.max(a.value(c), b.value(c));
                    case "pow":   return c -> Math.pow(a.value(c), b.value(c));
                    case "atan2": return c -> Math.atan2(a.value(c), b.value(c));
                    default:      break;
                }
            }
            throw new ExpressionException("Unknown function '" + name + "' of " + n + " arguments", start);
        }
        
        private void expect (final char ch)
            throws ExpressionException
        {
            if (peek() != ch)
            {
                throw new ExpressionException("Expected '" + ch + "'", pos);
            }
            pos++;
        }
        
        /** Skip white space and return the next character, or 0 at the end. */
        char peek ()
        {
            skipSpace();
            // Returning 0 at the end matches no operator, so every loop stops there, and primary
            // then reports Unexpected end.
            return pos < text.length() ? text.charAt(pos) : 0;
        }
        
        void skipSpace ()
        {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            {
                pos++;
            }
        }
        
        private final String text;
        /**
         * The next unread offset; parse reads it after parsing to find trailing text.
         */
        int                  pos;
    }
    
    
    /**
     * Only stored and returned by getOwner; evaluation does not use it.
     */
    private final Object              owner;
    /**
     * Holds either a Double or a SettableDoubleValue for each name.
     */
    private final Map<String, Object> variables = new HashMap<String, Object>();
}
