/*
 * Builds the built-in declarations a nitro program can use: math intrinsics mapped to LLVM link
 * names, trap and assertion hooks, a rand function, float constants and event structs. The
 * constructor only fills the lists. attachContext must then store a ScopeContext and attach every
 * entry, and finish resolves them and adds the engine-context struct with its EC constant. finish
 * reads the stored context, so calling it before attachContext fails on the null context.
 * writeStructs and writeIntrinsics emit LLVM IR declarations from the same lists.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Built-in functions, constants and event structs that are defined as code and generated here.
 */
class ModuleDefinition {

    /**
     * Function2 entries whose link names are written as IR declarations; both scalar and vector
     * overloads of every intrinsic go here.
     */
    private final List functions;
    private final List properties = new ArrayList<>();
    /**
     * StructDecl entries, resolved in finish and written by writeStructs.
     */
    private final List structs;
    /**
     * Null until attachContext runs; finish and the attach loops read it.
     */
    private ScopeContext context;

    public ModuleDefinition(final EngineConfig config) {
        functions = new ArrayList<>();
        structs = new ArrayList<>();

        addTrapIntrinsics();
        addIntrinsic("sqrt", 1);
        addIntrinsic("sin", 1);
        addIntrinsic("cos", 1);
        addIntrinsic("pow", 2);
        addIntrinsic("exp", 1);
        addIntrinsic("exp2", 1);
        addIntrinsic("log", 1);
        addIntrinsic("log10", 1);
        addIntrinsic("log2", 1);
        // Here the nitro name differs from the LLVM one, so fmin over f32 links to
        // llvm.minnum.f32.
        addIntrinsicVariants("fmin", "minnum", 2);
        addIntrinsicVariants("fmax", "maxnum", 2);
        addIntrinsic("fabs", 1);
        addIntrinsic("fma", 3);
        addIntrinsic("fmuladd", 3);
        addIntrinsic("copysign", 2);
        addIntrinsic("floor", 1);
        addIntrinsic("ceil", 1);
        addIntrinsic("trunc", 1);
        addIntrinsic("rint", 1);
        addIntrinsic("nearbyint", 1);
        addIntrinsic("round", 1);

        // rand takes no arguments, so writeIntrinsics never writes a declaration for it.
        addRandIntrinsic();

        // The note structs depend on config, because their checkInvariants method is generated
        // only when assertions are enabled there.
        addNoteEvent(config);
        addNoteTriggerEvent(config);
        addWavetableEvent();
        addBufferEvent();
        addSpectrumEvent(config);

        // All constants use AnyFloatType, so one declaration serves both f32 and f64 code; the
        // next line binds a second name to the same Math.PI value.
        properties.add(new ConstDeclaration(AnyFloatType.getInstance(), "PI", new DoubleConstant(Math.PI)));
        properties.add(new ConstDeclaration(AnyFloatType.getInstance(), "\u03C0", new DoubleConstant(Math.PI)));
        properties.add(new ConstDeclaration(AnyFloatType.getInstance(), "TAU", new DoubleConstant(2 * Math.PI)));
        properties.add(new ConstDeclaration(AnyFloatType.getInstance(), "SILENCE_THRESHOLD",
            new DoubleConstant(1.1920928955078125e-07)));

        // Math.nextAfter(0f, 1f) gives the smallest positive float subnormal, about 1.4e-45,
        // widened to double; NEAR_NEG_ZERO is its negation.
        properties.add(new ConstDeclaration(AnyFloatType.getInstance(), "NEAR_POS_ZERO",
            new DoubleConstant(Math.nextAfter(0.f, 1.f))));
        properties.add(new ConstDeclaration(AnyFloatType.getInstance(), "NEAR_NEG_ZERO",
            new DoubleConstant(Math.nextAfter(0.f, -1.f))));

        properties.add(new ConstDeclaration(AnyFloatType.getInstance(), "F32_MAX",
            new DoubleConstant(Float.MAX_VALUE)));
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so F32_MIN
        // has the same value as NEAR_POS_ZERO.
        properties.add(new ConstDeclaration(AnyFloatType.getInstance(), "F32_MIN",
            new DoubleConstant(Float.MIN_VALUE)));

        properties.add(new ConstDeclaration(AnyFloatType.getInstance(), "F64_MAX",
            new DoubleConstant(Double.MAX_VALUE)));
        // Double.MIN_VALUE is likewise the smallest positive double, about 4.9e-324.
        properties.add(new ConstDeclaration(AnyFloatType.getInstance(), "F64_MIN",
            new DoubleConstant(Double.MIN_VALUE)));
    }

    private void addTrapIntrinsics() {
        // Trap functions take no arguments, so writeIntrinsics skips them even though they are in
        // the list.
        Function2 trap = new Function2("llvm_trap", new VoidType(), Collections.emptyList(), null, false);
        trap.setLinkName("llvm.trap");
        functions.add(trap);

        Function2 debugTrap = new Function2("llvm_debugtrap", new VoidType(), Collections.emptyList(),
            null, false);
        debugTrap.setLinkName("llvm.debugtrap");
        functions.add(debugTrap);

        final List list = new ArrayList<>();
        list.add(new FunctionArgument(new PointerType2(new ByteType()), "device_name"));
        list.add(new FunctionArgument(new PointerType2(new ByteType()), "source_location"));
        list.add(new FunctionArgument(new PointerType2(new ByteType()), "pretty_function_name"));
        list.add(new FunctionArgument(new PointerType2(new ByteType()), "expression"));
        list.add(new FunctionArgument(new PointerType2(new ByteType()), "message"));
        list.add(new FunctionArgument(new IntType(), "line"));
        list.add(new FunctionArgument(new IntType(), "column"));
        // The handler gets a pointer to a bool, so it can write back through ignore_this_assertion
        // rather than only read a value.
        list.add(new FunctionArgument(new PointerType2(new BoolType()), "ignore_this_assertion"));
        Function2 assertion = new Function2("nitro_assertion_failed", new VoidType(), list, null, false);
        assertion.setLinkName("nitro_assertion_failed");
        functions.add(assertion);
    }

    private void addWavetableEvent() {
        final ArrayList list = new ArrayList<>();
        list.add(new VariableDeclaration(null, new IntType(), "table_size", new IntegerConstant(0L)));
        list.add(new VariableDeclaration(null, new IntType(), "cycle_size", new IntegerConstant(0L)));

        final PointerType2 dataType = new PointerType2(new FloatType());
        // data defaults to integer 0 cast to a float pointer, so a fresh WavetableEvent holds a
        // null data pointer with zero sizes.
        list.add(new VariableDeclaration(null,
            dataType,
            "data",
            new CastExpr(new IntegerConstant(0L),
                dataType,
                false)));
        StructDecl struct = new StructDecl("WavetableEvent", list);
        struct.setPacked(false);
        structs.add(struct);
    }

    private void addNoteTriggerEvent(final EngineConfig config) {
        // The struct is parsed from nitro source text; with assertions disabled the struct has
        // only the five i8 fields and no checkInvariants method.
        StructDecl struct = StructDecl.parse("struct NoteTriggerEvent{i8 gate = 0;i8 key = 0;i8 velocity = 0;"
            + "i8 stackIndex = 0;i8 channel = 0;"
            + (config.isAssertEnabled() ?
                "bool checkInvariants() {"
                    + "assert key >= 0;"
                    + "assert key <= 127;"
                    + "assert channel >= 0;"
                    + "assert channel <= 15;"
                    + "assert velocity >= 0;"
                    + "assert velocity <= 127;"
                    + "return true;"
                    + "}" : "")
            + "}");
        struct.setPacked(false);
        structs.add(struct);
    }

    private void addNoteEvent(final EngineConfig config) {
        // The trailing u8[2] dummy field follows the three u8 fields; the struct is not packed.
        StructDecl struct = StructDecl.parse("struct NoteEvent{"
            + "const i32 NOTE_ON = 0;"
            + "const i32 NOTE_OFF = 1;"
            + "const i32 NOTE_CHOKE = 8;"
            + "const i32 MIDI = 7;"
            + "const i32 SHORT_SYSEX = 11;"
            + "const i32 PARAMETER_TRANSPOSE = 2;"
            + "const i32 PARAMETER_GAIN = 3;"
            + "const i32 PARAMETER_PAN = 4;"
            + "const i32 PARAMETER_TIMBRE = 5;"
            + "const i32 PARAMETER_PRESSURE = 6;"
            + "const i32 INVALID = 9;"
            + "i32 type = INVALID;i32 channel = 0;i32 key = 0;"
            + "f32 v = 0;"
            + "i32 ramptime = 0;i32 midi = 0;i32 sysexLength = 0;"
            + "u8[16] sysex;u8 voiceStackSize = 1;u8 voiceStackIndex = 0;u8[2] dummy;"
            + (config.isAssertEnabled() ?
                "bool checkInvariants() {"
                    + "assert key >= 0;"
                    + "assert key <= 127;"
                    + "assert channel >= 0;"
                    + "assert channel <= 15;"
                    + "assert type != INVALID;"
                    + "assert sysexLength >= 0;"
                    + "assert sysexLength <= 16;"
                    + "assert ramptime >= 0;"
                    + "assert voiceStackSize >= 1;"
                    + "assert voiceStackIndex >= 0;"
                    + "assert type == MIDI && ((midi & 0xF0) != 0xF0) ? "
                    + "(midi & 0x0F) == channel : true;"
                    + "assert voiceStackIndex < voiceStackSize;"
                    + "return true;"
                    + "}" : "")
            + "}");
        struct.setPacked(false);
        structs.add(struct);
    }

    private void addBufferEvent() {
        final List list = new ArrayList<>();
        // With no initializer, length and data get no default value here, unlike WavetableEvent.
        list.add(new VariableDeclaration(null, new IntType(), "length", null));
        list.add(new VariableDeclaration(null, new PointerType2(new FloatType()), "data", null));
        StructDecl struct = new StructDecl("BufferEvent", list);
        struct.setPacked(false);
        structs.add(struct);
    }

    private void addSpectrumEvent(final EngineConfig config) {
        final List list = new ArrayList<>();
        // The array length is fixed from config.getFftSize() at construction, so a different FFT
        // size needs a new ModuleDefinition.
        list.add(new VariableDeclaration(null, new ArrayTypeNode(new FloatType(),
            new IntegerConstant(config.getFftSize())), "data", null));
        StructDecl struct = new StructDecl("SpectrumEvent", list);
        struct.setPacked(false);
        structs.add(struct);
    }

    private void addIntrinsic(final String name, final int argCount) {
        addIntrinsicVariants(name, name, argCount);
    }

    /**
     * Each name gets 128 overloads: f32, f64, and f32/f64 vectors of widths 1, 2 and 4 through 64;
     * width 3 is not generated.
     */
    private void addIntrinsicVariants(final String name, final String llvmName, final int argCount) {
        addIntrinsicOverload(name, llvmName, new FloatType(), argCount, "f32");
        addIntrinsicOverload(name, llvmName, new DoubleType(), argCount, "f64");
        addVectorVariants(name, llvmName, argCount, 1);
        addVectorVariants(name, llvmName, argCount, 2);
        for (int width = 4; width <= 64; ++width) {
            addVectorVariants(name, llvmName, argCount, width);
        }
    }

    private void addVectorVariants(final String name, final String llvmName, final int argCount, final int width) {
        // Width 4 over f32 for sqrt gives the suffix v4f32 and the link name llvm.sqrt.v4f32.
        addIntrinsicOverload(name, llvmName, new VectorType(new FloatType(),
            new IntegerConstant(width)), argCount, "v" + width + "f32");
        addIntrinsicOverload(name, llvmName, new VectorType(new DoubleType(),
            new IntegerConstant(width)), argCount, "v" + width + "f64");
    }

    private void addIntrinsicOverload(final String name,
            final String llvmName,
            final AbstractValue type,
            final int argCount,
            final String suffix) {
        List<FunctionArgument> args = new ArrayList<>();
        for (int index = 0; index < argCount; ++index) {
            args.add(new FunctionArgument(type, "arg" + index));
        }
        // The return type equals the argument type, so every overload maps a type onto itself, for
        // example fma(v8f64, v8f64, v8f64) returning v8f64.
        final Function2 function = new Function2(name, type, args, null, false);
        function.setLinkName("llvm." + llvmName + "." + suffix);
        functions.add(function);
    }

    private void addRandIntrinsic() {
        final ArrayList args = new ArrayList<>();
        final Function2 rand = new Function2("rand", new IntType(), args, null, false);
        rand.setLinkName("rand");
        functions.add(rand);
    }

    public void finish() throws ResolveException, CompileException {
        // Properties are resolved before structs, and resolve must precede resolve3 on each one.
        for (ConstDeclaration property : (List<ConstDeclaration>)properties) {
            property.resolve();
            property.resolve3();
        }
        for (StructDecl struct : (List<StructDecl>)structs) {
            struct.resolve();
            struct.resolveMembers();
        }

        // The engine-context struct is built from the attached program and is not added to
        // structs, so writeStructs does not emit it.
        StructDecl engineContext = EngineContextFactory.create(getContext().getProgram());

        engineContext.attach(getContext());
        engineContext.resolve();

        // EC gets the engine context's scope as its type, which exposes that context to program
        // code as the constant EC.
        ConstDeclaration ecConstant = new ConstDeclaration(engineContext.getScope(), "EC",
            new TypeHolder(engineContext.getScope()));
        ecConstant.attach(getContext());
        ecConstant.resolve();
        ecConstant.resolve3();
    }

    public void writeStructs(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException,
            CompileException {
        for (StructDecl struct : (List<StructDecl>)structs) {
            struct.generateCode(writer);
        }
    }

    public void writeIntrinsics(final LlvmIrWriter writer) throws IOException {
        for (Function2 function : (List<Function2>)functions) {
            // Only functions with arguments are declared, so the trap intrinsics and rand never
            // appear while the assertion handler and every math overload do.
            if (function.getArgCount() > 0) {
                writer.writeDeclaration(function.returnType, function.getLinkName(), function.arguments);
            }
        }
        // llvm.dbg.addr is declared once per call, whatever the list holds.
        writer.writeDeclarationRaw("void @llvm.dbg.addr(metadata, metadata, metadata)");
    }

    public void attachContext(final ScopeContext context) throws DuplicateTypeException, CheckException {
        // The context is stored before attaching, because each attach loop reads it through
        // getContext.
        this.context = context;
        for (Function2 function : (List<Function2>)functions) {
            function.attach(getContext());
        }
        for (ConstDeclaration property : (List<ConstDeclaration>)properties) {
            property.attach(getContext());
        }
        for (StructDecl struct : (List<StructDecl>)structs) {
            struct.attach(getContext());
        }
    }

    public ScopeContext getContext() {
        return context;
    }
}
