/*
 * Compiles Nitro source text to LLVM IR text and checks the output by substring and regular
 * expression. Where llvm-as is found on PATH, the test also assembles the IR. compile runs, in
 * order, check with a ScopeContext, resolve, finishAll, emit into an LlvmIrWriter, and finish. The
 * tests assert either on IR produced for particular constructs or on the line and column carried
 * by errors from these passes. Lines and columns are 1-based positions in the source string.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.io.IrOutputStream;
import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A Nitro script compiled to LLVM IR (typed pointers, LLVM 14); errors with their line and column. */
class NitroCompilerTest {
    @TempDir
    Path dir;

    /**
     * A struct with a method, a free function, and a component with two event ports, a property of
     * 0.5, a do-while loop and both send forms.
     */
    private static final String SCRIPT = String.join("\n",
        "struct Acc",
        "{",
        "    f32 sum;",
        "    f32 add(f32 x)",
        "    {",
        "        sum = sum + x;",
        "        return sum;",
        "    }",
        "}",
        "f32 twice(f32 x)",
        "{",
        "    return x * 2.0;",
        "}",
        "@id \"test.gain\"",
        "component Gain",
        "{",
        "    input event<f32> in;",
        "    output event<f32> out;",
        "    property f32 gain = 0.5;",
        "    process",
        "    {",
        "        i32 i = 0;",
        "        do",
        "        {",
        "            i = i + 1;",
        "        } while (i < 4);",
        "        send out twice(gain);",
        "        send_emplace out e",
        "        {",
        "            e = gain;",
        "        }",
        "    }",
        "}");

    /** Runs the passes of NitroProgramCache.compileProgram on the source and returns the IR. */
    private static String compile(final String source, final boolean asserts) throws Exception {
        final ScriptParser parser = ScriptParser.parseBytes(source.getBytes(StandardCharsets.UTF_8), "test.nitro");
        // The asserts flag decides whether assertion-failure calls appear in the IR, which the
        // first test checks both ways.
        final EngineConfig settings = new EngineConfig(2, 64, 48000, 512, 9, asserts, false, false, false, false);
        // The three lists start empty, and the source name matches the one given to the parser.
        final ScopeContext context = new ScopeContext(settings, new ArrayList(), new ArrayList(), new ArrayList());
        context.setSourceLocation("test.nitro");
        context.setDeviceName("test");
        parser.check(context);
        parser.resolve();
        parser.finishAll();
        final StringWriter ir = new StringWriter();
        final LlvmIrWriter writer = new LlvmIrWriter(new IrOutputStream(ir), false);
        parser.emit(writer);
        writer.finish();
        return ir.toString();
    }

    private static String llvmAs() {
        // llvm-as-14 is searched on every PATH entry before the plain name. Null means no
        // assembler, and the test then skips assembling.
        for (final String name : new String[] {"llvm-as-14", "llvm-as"}) {
            for (final String path : System.getenv("PATH").split(File.pathSeparator)) {
                if (new File(path, name).canExecute()) {
                    return new File(path, name).getPath();
                }
            }
        }
        return null;
    }

    @Test
    void compilesComponentIntoIrThatLlvmAccepts() throws Exception {
        // The same script is compiled once without and once with assertions.
        for (final boolean asserts : new boolean[] {false, true}) {
            final String ir = compile(SCRIPT, asserts);
            assertTrue(ir.contains("define external void @___process___()"), ir);
            // The struct method Acc.add is emitted as a private function named __Acc_add.
            assertTrue(ir.contains("define private float @__Acc_add("), ir);
            // The i32 comparison i < 4 becomes a signed less-than.
            assertTrue(ir.contains("icmp slt i32"), ir);
            // send: the event (time, value) goes into the output port's buffer, grown by the engine when full
            assertTrue(ir.contains("@out = private global {i8*, void (i8*)*, i8*, i32, i32, i32}*"), ir);
            // The property's 0.5 is passed as a constant. LLVM writes float constants as the hex
            // of their double value, and 0x3fe0000000000000 is 0.5 in IEEE-754 double.
            assertTrue(ir.contains("call float @twice(float 0x3fe0000000000000)"), ir);
            // The buffered event is the pair {i32, float}, time then value, reached by casting a
            // byte pointer.
            assertTrue(Pattern.compile("bitcast i8\\* %\\d+ to \\{i32, float\\}\\*").matcher(ir).find(), ir);
            // send_emplace: e refers to the event in the buffer, the value is stored through it
            assertTrue(Pattern.compile("store float\\* %\\d+, float\\*\\* (%\\d+), align 8[^\\n]*\\R"
                + "  %\\d+ = load float\\*, float\\*\\* \\1").matcher(ir).find(), ir);
            // The assertion-failure call appears exactly when assertions are on.
            assertEquals(asserts, ir.contains("call void @nitro_assertion_failed("), ir);
            final String llvmAs = llvmAs();
            if (llvmAs != null) {
                final Path file = dir.resolve("program.ll");
                Files.writeString(file, ir);
                // The assembler's output is discarded and its error stream merged, so a non-zero
                // exit reports the diagnostics as the message.
                final Process process = new ProcessBuilder(llvmAs, file.toString(), "-o", "/dev/null")
                    .redirectErrorStream(true).start();
                final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(process.waitFor(60, TimeUnit.SECONDS));
                assertEquals(0, process.exitValue(), output);
            }
        }
    }

    @Test
    void prefixIncrementGivesTheNewValue() throws Exception {
        final String ir = compile("component C\n{\n    output event<i32> out;\n    process\n    {\n        i32 i = 0;\n"
            + "        i32 j = ++i;\n        send out j;\n    }\n}\n", false);
        // ++i must store the added value into i and then store the same register into j. A j
        // holding the old value would not match the backreference.
        assertTrue(Pattern.compile("(%\\d+) = add i32 %\\d+, 1[^\\n]*\\R  store i32 \\1, i32\\* %\\d+, align 4[^\\n]*\\R"
            + "  store i32 \\1, ").matcher(ir).find(), ir);
    }

    @Test
    void doWhileLeftByContinueGoesOnAfterTheLoop() throws Exception {
        // continue leaves the body for the loop test, and once x < 10 fails, control must reach
        // the label after the loop that returns 7.
        final String ir = compile("i32 f(i32 x)\n{\n    do\n    {\n        if (x > 3)\n            continue;\n"
            + "        return x;\n    } while (x < 10);\n    return 7;\n}\ncomponent C\n{\n    output event<i32> out;\n"
            + "    process\n    {\n        send out f(2);\n    }\n}\n", false);
        assertTrue(Pattern.compile("DoWhileEnd_\\d+:\\R  ret i32 7").matcher(ir).find(), ir);
    }

    @Test
    void audioPortOfAFloatArrayCompiles() throws Exception {
        final String ir = compile("component C\n{\n    input audio<f32[4]> in;\n    process\n    {\n    }\n}\n", false);
        assertTrue(ir.contains("define external void @___process___()"), ir);
    }

    @Test
    void rightShiftOfAnUnsignedValueIsLogical() throws Exception {
        // 4000000000 exceeds the signed i32 maximum of 2147483647 but fits u32, and the shift of a
        // u32 must be lshr rather than ashr.
        final String ir = compile("u32 f(u32 x)\n{\n    return x >> 4;\n}\ncomponent C\n{\n    output event<u32> out;\n"
            + "    process\n    {\n        send out f(4000000000);\n    }\n}\n", false);
        assertTrue(ir.contains("= lshr i32 %x, 4"), ir);
    }

    @Test
    void templateIdOfADeclarationPrintsItsName() {
        final TemplateDecl template = new TemplateDecl(new ArrayList(), new StructDecl("Pair", new ArrayList()));
        final ArrayList args = new ArrayList();
        args.add(new TypeArg(new FloatType()));
        // A template instance prints as its name, then !<, its type arguments, then >.
        assertEquals("Pair!<f32>", new TemplateId(template, args).toSource());
    }

    @Test
    void syntaxErrorHasLineAndColumn() {
        // In "        i32 x = 1 +;" the eight spaces put i32 at columns 9 to 11, x at 13, = at 15,
        // 1 at 17, + at 19, so the ';' is column 20.
        final ScriptParseException e = assertThrows(ScriptParseException.class,
            () -> compile("component C\n{\n    process\n    {\n        i32 x = 1 +;\n    }\n}\n", false));
        assertEquals(5, e.getLine());
        assertEquals(20, e.getColumn());
    }

    @Test
    void typeErrorHasLineAndColumn() {
        final TypeMismatchError e = assertThrows(TypeMismatchError.class, () -> compile(
            "struct S { f32 v = 0.0; }\ncomponent C\n{\n    process\n    {\n        S s;\n        i32 x = 1;\n        x = s;\n    }\n}\n",
            false));
        assertEquals(8, e.getLine());
        assertEquals(13, e.getColumn());
    }

    @Test
    void sendNeedsAPortOfTheComponent() {
        // The error points at column 9, the start of "send" after eight spaces, and names the
        // missing port.
        final CompileException unknown = assertThrows(CompileException.class, () -> compile(
            "component C\n{\n    output event<f32> out;\n    process\n    {\n        send nope 1.0;\n    }\n}\n", false));
        assertEquals(6, unknown.getLine());
        assertEquals(9, unknown.getColumn());
        assertTrue(unknown.getMessage().contains("Port not found: nope"), unknown.getMessage());

        // send inside a free function is rejected even though the component declares the port out.
        final CompileException outside = assertThrows(CompileException.class, () -> compile(
            "void f()\n{\n    send out 1.0;\n}\ncomponent C\n{\n    output event<f32> out;\n    process\n    {\n    }\n}\n",
            false));
        assertEquals(3, outside.getLine());
        assertTrue(outside.getMessage().contains("send must be used within the process method"), outside.getMessage());
    }
}
