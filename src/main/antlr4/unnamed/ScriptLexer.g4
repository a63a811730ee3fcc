/*
 * Tokens of the Nitro language.
 */
lexer grammar ScriptLexer;

IMPORT : 'import';
STRUCT : 'struct';
ENUM : 'enum';
COMPONENT : 'component';
CONST : 'const';
PROPERTY : 'property';
INPUT : 'input';
OUTPUT : 'output';
AUDIO : 'audio';
EVENT : 'event';
VALUE : 'value';
INIT : 'init';
PROCESS : 'process';
PRE_PROCESS : 'pre_process';
START : 'start';
STOP : 'stop';
SHOULD_PROCESS : 'should_process';
IF : 'if';
ELSE : 'else';
DO : 'do';
WHILE : 'while';
RETURN : 'return';
BREAK : 'break';
CONTINUE : 'continue';
SEND : 'send';
SEND_EMPLACE : 'send_emplace';
STATIC_ASSERT : 'static_assert';
ASSERT : 'assert';
TRUE : 'true';
FALSE : 'false';

LBRACE : '{';
RBRACE : '}';
LPAREN : '(';
RPAREN : ')';
LBRACKET : '[';
RBRACKET : ']';
SEMI : ';';
COMMA : ',';
DOT : '.';
QUESTION : '?';
COLON : ':';
AT : '@';
OROR : '||';
ANDAND : '&&';
OR : '|';
AND : '&';
EQ : '==';
NE : '!=';
NOT : '!';
LE : '<=';
GE : '>=';
SHL : '<<';
SHR : '>>';
LT : '<';
GT : '>';
PLUSPLUS : '++';
PLUS : '+';
MINUS : '-';
STAR : '*';
SLASH : '/';
PERCENT : '%';
ASSIGN : '=';

FLOAT : DIGIT+ '.' DIGIT* EXPONENT? | DIGIT+ EXPONENT | '.' DIGIT+ EXPONENT?;
INT : '0x' [0-9a-fA-F]+ | DIGIT+;
STRING : '"' ( '\\' . | ~["\\\r\n] )* '"';
ID : [a-zA-Z_] [a-zA-Z_0-9]*;

fragment DIGIT : [0-9];
fragment EXPONENT : [eE] [+-]? DIGIT+;

LINE_COMMENT : '//' ~[\r\n]* -> skip;
BLOCK_COMMENT : '/*' .*? '*/' -> skip;
WS : [ \t\r\n]+ -> skip;
