/*
 * The Nitro language: builds the syntax tree of a program (ScriptParser) or of one struct (StructDecl).
 */
parser grammar ScriptGrammarParser;

options { tokenVocab = ScriptLexer; }

@parser::header {
import java.util.ArrayList;
import java.util.List;
}

@parser::members {
/** The name of the source, given to the locations of the nodes. */
public String sourceName = "";

/** Reads a whole program. */
public ParseResult parseScript() {
    return script().result;
}

/** Reads the source of one struct. */
public ParseResult compilationUnit() {
    return structUnit().result;
}

private <T extends Node> T at(final T node, final Token token) {
    node.setLocation(SourceLocation.of(sourceName == null ? "" : sourceName, (short) token.getLine(),
        (short) (token.getCharPositionInLine() + 1)));
    return node;
}

private static String text(final Token token) {
    return StringUtil.unquote(token.getText());
}

private static long integer(final String text) {
    return text.startsWith("0x") ? Long.parseLong(text.substring(2), 16) : Long.parseLong(text);
}

private static AbstractValue namedType(final String name) {
    switch (name) {
        case "bool": return new BoolType();
        case "void": return new VoidType();
        case "i8": return new ByteType();
        case "i16": return new ShortType();
        case "i32": case "int": return new IntType();
        case "i64": return new LongType();
        case "u8": return new UInt8Type();
        case "u16": return new UInt16Type();
        case "u32": return new UInt32Type();
        case "u64": return new UInt64Type();
        case "f32": case "float": return new FloatType();
        case "f64": case "double": return new DoubleType();
        default: return new NameRef(name);
    }
}
}

script returns [ParseResult result]
    @init { List children = new ArrayList(); }
    : ( d=declaration { children.add($d.node); } )* EOF
      { ScriptParser script = new ScriptParser(children);
        script.setLocation(SourceLocation.of(sourceName == null ? "" : sourceName, (short) 1, (short) 1));
        $result = new ParseResult(script, null); }
    ;

structUnit returns [ParseResult result]
    : s=structDecl EOF { $result = new ParseResult(null, (StructDecl) $s.node); }
    ;

annotation returns [StringNode node]
    : a=AT n=ID ( s=STRING { $node = at(new TypedNameNode("@" + $n.text, text($s)), $a); } )?
      { if ($node == null) $node = at(new StringNode("@" + $n.text), $a); }
    ;

declaration returns [DeclarationNode node]
    @init { List annotations = new ArrayList(); }
    : ( a=annotation { annotations.add($a.node); } )*
      ( c=component { $node = $c.node; for (Object o : annotations) { StringNode s = (StringNode) o;
            $c.node.setAttribute(s.getText().substring(1), s instanceof TypedNameNode ? ((TypedNameNode) s).getTypeName() : ""); } }
      | m=member { $node = $m.node; $node.addChildren(annotations); }
      )
    | i=IMPORT s=STRING SEMI { $node = at(new ImportStatement($s.text), $i); }
    ;

member returns [DeclarationNode node]
    : s=structDecl { $node = $s.node; }
    | e=enumDecl { $node = $e.node; }
    | f=function { $node = $f.node; }
    | v=variable { $node = $v.node; }
    | k=constDecl { $node = $k.node; }
    | t=STATIC_ASSERT LPAREN c=expression RPAREN SEMI { $node = at(new StaticAssertStatement($c.node), $t); }
    ;

structDecl returns [DeclarationNode node]
    @init { List members = new ArrayList(); }
    : s=STRUCT n=ID LBRACE ( m=member { members.add($m.node); } )* RBRACE
      { $node = at(new StructDecl($n.text, members), $s); }
    ;

enumDecl returns [DeclarationNode node]
    @init { List entries = new ArrayList(); }
    : e=ENUM n=ID LBRACE ( x=enumEntry { entries.add($x.node); } ( COMMA x=enumEntry { entries.add($x.node); } )* COMMA? )? RBRACE
      { $node = at(new EnumType($n.text, entries), $e); }
    ;

enumEntry returns [EnumEntry node]
    : n=ID ( ASSIGN v=INT { $node = at(new EnumEntry($n.text, integer($v.text)), $n); } )?
      { if ($node == null) $node = at(new EnumEntry($n.text), $n); }
    ;

function returns [DeclarationNode node]
    @init { List params = new ArrayList(); }
    : t=type n=ID LPAREN ( p=parameter { params.add($p.node); } ( COMMA p=parameter { params.add($p.node); } )* )? RPAREN b=block
      { $node = at(new Function2($n.text, $t.value, params, $b.node, false), $n); }
    ;

parameter returns [FunctionArgument node]
    : t=type n=ID { $node = at(new FunctionArgument($t.value, $n.text), $n); }
    ;

variable returns [DeclarationNode node]
    : t=type n=ID ( ASSIGN e=expression )? SEMI
      { $node = at(new VariableDeclaration(null, $t.value, $n.text, $e.ctx != null ? $e.node : null), $n); }
    ;

constDecl returns [DeclarationNode node]
    : c=CONST t=type n=ID ASSIGN e=expression SEMI { $node = at(new ConstDeclaration($t.value, $n.text, $e.node), $n); }
    ;

component returns [NitroComponent node]
    @init { List members = new ArrayList(); }
    : c=COMPONENT n=ID LBRACE ( m=componentMember { members.add($m.node); } )* RBRACE
      { $node = at(new NitroComponent($n.text, members), $c); }
    ;

componentMember returns [DeclarationNode node]
    @init { List annotations = new ArrayList(); }
    : ( a=annotation { annotations.add($a.node); } )*
      ( p=port { $node = $p.node; }
      | q=property { $node = $q.node; }
      | m=member { $node = $m.node; }
      | k=blockMember { $node = $k.node; }
      )
      { $node.addChildren(annotations); }
    ;

port returns [DeclarationNode node]
    @init { boolean input = false; AbstractValue valueType = null; ScopedStatement kind = null; TypeRef size = null; }
    : ( i=INPUT { input = true; } | i=OUTPUT )
      ( AUDIO ( LT t=type GT { valueType = $t.value; } )?
          { kind = input ? new IncrementOperator(valueType) : new UnsignedCastWrapper(valueType); }
      | VALUE LT t=type GT { kind = input ? new IncrementArrayOperator($t.value) : new NonNullWrapper($t.value); }
      | EVENT LT t=type GT { kind = input ? new IncrementFieldOperator($t.value) : new SignedCastWrapper($t.value); }
      )
      n=ID ( LBRACKET s=expression RBRACKET { size = $s.node; } )? SEMI
      { PortDeclaration declaration = at(new PortDeclaration(at(kind, $i), $n.text), $n);
        if (size != null) declaration.setArrayExpr(size);
        $node = declaration; }
    ;

property returns [DeclarationNode node]
    : p=PROPERTY t=type n=ID ASSIGN e=expression SEMI { $node = at(new PropertyDeclaration($n.text, $t.value, $e.node), $n); }
    ;

blockMember returns [DeclarationNode node]
    : t=INIT b=block { $node = at(new InitStatement($b.node), $t); }
    | t=PROCESS b=block { $node = at(new ProcessStatement($b.node), $t); }
    | t=PRE_PROCESS b=block { $node = at(new PreProcessStatement($b.node), $t); }
    | t=START b=block { $node = at(new ProcessStartStatement($b.node), $t); }
    | t=STOP b=block { $node = at(new ProcessStopNode($b.node), $t); }
    | t=SHOULD_PROCESS b=block { $node = at(new ShouldProcessStatement($b.node), $t); }
    ;

type returns [AbstractValue value]
    : n=ID { $value = at(namedType($n.text), $n); }
      ( s=STAR { $value = at(new PointerType2($value), $s); }
      | l=LBRACKET e=expression RBRACKET { $value = at(new ArrayTypeNode($value, $e.node), $l); }
      )*
    ;

block returns [Body node]
    @init { List statements = new ArrayList(); }
    : l=LBRACE ( s=statement { statements.add($s.node); } )* RBRACE { $node = new Body(null, null, statements); at($node, $l); }
    ;

statement returns [Node node]
    : b=block { $node = $b.node; }
    | v=variable { $node = $v.node; }
    | k=constDecl { $node = $k.node; }
    | t=IF LPAREN c=expression RPAREN s=statement ( ELSE e=statement )?
      { $node = at(new IfStatement($c.node, (AbstractStatement) $s.node, $e.ctx != null ? (AbstractStatement) $e.node : null), $t); }
    | t=DO s=statement WHILE LPAREN c=expression RPAREN SEMI
      { $node = at(new DoWhileNode((AbstractStatement) $s.node, $c.node), $t); }
    | t=RETURN ( e2=expression )? SEMI
      { $node = at($e2.ctx != null ? new ReturnStatement($e2.node) : new ReturnStatement(), $t); }
    | t=BREAK SEMI { $node = at(new BreakStatement(0), $t); }
    | t=CONTINUE SEMI { $node = at(new ContinueStatement(), $t); }
    | t=SEND n=ID ( LBRACKET i=expression RBRACKET )? e2=expression SEMI
      { $node = at(new SendStatement($n.text, $i.ctx != null ? $i.node : null, $e2.node, false), $t); }
    | t=SEND_EMPLACE n=ID ( LBRACKET i=expression RBRACKET )? w=ID b=block
      { $node = at(new SendEmplaceStatement($n.text, $i.ctx != null ? $i.node : null, $w.text, $b.node), $t); }
    | t=STATIC_ASSERT LPAREN c=expression RPAREN SEMI { $node = at(new StaticAssertStatement2($c.node), $t); }
    | t=ASSERT c=expression SEMI { $node = at(new AssertNode($c.node), $t); }
    | l=expression a=ASSIGN r=expression SEMI { $node = at(new Assignment($l.node, $r.node), $a); }
    | l=expression p=PLUSPLUS SEMI { $node = at(new SimpleType($l.node), $p); }
    | l=expression SEMI { $node = $l.node; }
    | SEMI { $node = new EmptyStatement(); }
    ;

expression returns [TypeRef node]
    : c=logicalOr ( q=QUESTION a=expression COLON b=expression )?
      { $node = $q != null ? at(new TernaryExpression($c.node, $a.node, $b.node), $q) : $c.node; }
    ;

logicalOr returns [TypeRef node]
    : l=logicalAnd { $node = $l.node; } ( o=OROR r=logicalAnd { $node = at(new LogicalOrExpression($node, $r.node), $o); } )*
    ;

logicalAnd returns [TypeRef node]
    : l=bitOr { $node = $l.node; } ( o=ANDAND r=bitOr { $node = at(new LogicalAndExpr($node, $r.node), $o); } )*
    ;

bitOr returns [TypeRef node]
    : l=bitAnd { $node = $l.node; } ( o=OR r=bitAnd { $node = at(new BitwiseOrExpression($node, $r.node), $o); } )*
    ;

bitAnd returns [TypeRef node]
    : l=equality { $node = $l.node; } ( o=AND r=equality { $node = at(new BitAndNode($node, $r.node), $o); } )*
    ;

equality returns [TypeRef node]
    : l=comparison { $node = $l.node; }
      ( o=EQ r=comparison { $node = at(new EqualExpr($node, $r.node), $o); }
      | o=NE r=comparison { $node = at(new NotEqualExpr($node, $r.node), $o); }
      )*
    ;

comparison returns [TypeRef node]
    : l=shift { $node = $l.node; }
      ( o=LT r=shift { $node = at(new LessThanExpr($node, $r.node), $o); }
      | o=LE r=shift { $node = at(new LessEqualExpr($node, $r.node), $o); }
      | o=GT r=shift { $node = at(new GreaterThanExpr($node, $r.node), $o); }
      | o=GE r=shift { $node = at(new GreaterEqualExpr($node, $r.node), $o); }
      )*
    ;

shift returns [TypeRef node]
    : l=additive { $node = $l.node; }
      ( o=SHL r=additive { $node = at(new ShiftLeftExpr($node, $r.node), $o); }
      | o=SHR r=additive { $node = at(new ShiftRightExpr($node, $r.node), $o); }
      )*
    ;

additive returns [TypeRef node]
    : l=multiplicative { $node = $l.node; }
      ( o=PLUS r=multiplicative { $node = at(new AddExpr($node, $r.node), $o); }
      | o=MINUS r=multiplicative { $node = at(new SubtractExpr($node, $r.node), $o); }
      )*
    ;

multiplicative returns [TypeRef node]
    : l=unary { $node = $l.node; }
      ( o=STAR r=unary { $node = at(new MultiplyExpr($node, $r.node), $o); }
      | o=SLASH r=unary { $node = at(new DivideNode($node, $r.node), $o); }
      | o=PERCENT r=unary { $node = at(new ModuloExpr($node, $r.node), $o); }
      )*
    ;

unary returns [TypeRef node]
    : o=MINUS u=unary { $node = at(new NegateExpression($u.node), $o); }
    | o=NOT u=unary { $node = at(new EqualExpr($u.node, new BoolValue(false)), $o); }
    | o=AND u=unary { $node = at(new AddressOfExpr($u.node), $o); }
    | o=STAR u=unary { $node = at(new Dereference($u.node), $o); }
    | o=PLUSPLUS u=unary { $node = at(new PrefixIncrement($u.node), $o); }
    | p=postfix { $node = $p.node; }
    ;

postfix returns [TypeRef node]
    @init { List args = null; }
    : p=primary { $node = $p.node; }
      ( o=LPAREN { args = new ArrayList(); } ( a=expression { args.add($a.node); } ( COMMA a=expression { args.add($a.node); } )* )? RPAREN
          { $node = at(new MethodCall($node, args), $o); }
      | o=DOT n=ID { $node = at(new MemberAccessExpr($node, $n.text), $n); }
      | o=LBRACKET i=expression RBRACKET { $node = at(new ArrayAccessNode($node, $i.node), $o); }
      )*
    ;

primary returns [TypeRef node]
    : t=INT { $node = at(new IntegerConstant(integer($t.text)), $t); }
    | t=FLOAT { $node = at(new DoubleConstant(Double.parseDouble($t.text)), $t); }
    | t=TRUE { $node = at(new BoolValue(true), $t); }
    | t=FALSE { $node = at(new BoolValue(false), $t); }
    | t=STRING { $node = at(new StringLiteral(text($t)), $t); }
    | t=ID { $node = at(new NameReference($t.text), $t); }
    | LPAREN e=expression RPAREN { $node = $e.node; }
    ;
