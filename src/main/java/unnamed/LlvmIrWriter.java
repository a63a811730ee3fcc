/*
 * Writes textual LLVM IR to an IrOutputStream, one instruction per call, and hands back a
 * TypedBinding that names the produced value and carries its type so later calls can use it as an
 * operand. A function is opened with writeFunctionDefinition, filled by the instruction methods
 * and labels, and closed with writeFunctionEnd; finish is called once at the end to append
 * attribute groups and the debug metadata section. Across a function the calls share nextTempId,
 * which numbers the %N temporaries, and branchTargets; across the module they share
 * attributeGroups, the string constant counter and the DebugInfoBuilder. String constants and
 * globals are written at the current output position when they are requested.
 */
package unnamed;

import static unnamed.Checks.check;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class LlvmIrWriter {

    /**
     * Number of the next %N temporary. Each value-producing method uses it for its result name and
     * then increments it; writeFunctionDefinition resets it to 1, so each function body numbers
     * its values from %1.
     */
    private int nextTempId = 1;

    /**
     * Counter behind nextAttributeGroupId, reset to 0 by each writeFunctionDefinition. It is
     * separate from attributeGroups, which numbers the interned groups by map size instead.
     */
    private int attributeGroupCounter = 0;

    /**
     * Suffix for @.str.N names. It is never reset, so string constants stay distinct across the
     * whole module; the first one is @.str.0.
     */
    private int stringConstantCounter = 0;

    private final IrOutputStream output;

    /**
     * Gates writeComment only; emitComment called directly (writeCommentValue, the METADATA
     * header) writes regardless of this flag.
     */
    private boolean commentsEnabled = false;

    /**
     * Debug metadata collected while writing; it is printed once, at the end of the module, by
     * emitMetadataSection.
     */
    private final DebugInfoBuilder metadata = new DebugInfoBuilder();

    /**
     * True from writeFunctionDefinition until the first emitLabel; alloca asserts it, so stack
     * slots are only created before any label.
     */
    private boolean insideIntroBlock = false;

    /**
     * Set by finish; its assertion stops a second finish from appending the trailing sections
     * twice when assertions are enabled.
     */
    private boolean finished = false;

    /**
     * Maps a space-joined attribute descriptor to its group number, starting at 1. It lives for
     * the whole module, so functions with identical attribute lists share one "attributes #N"
     * line.
     */
    private HashMap attributeGroups;

    /**
     * Labels passed to branch in the current function, cleared by writeFunctionDefinition. Only
     * unconditional branches, including the folded forms of conditionalBranch, add to it.
     */
    private final HashSet branchTargets = new HashSet();

    LlvmIrWriter(IrOutputStream irOutputStream, boolean stripPath) {
        this.attributeGroups = new HashMap();

        output = irOutputStream;

        // The stripPath flag is forwarded unchanged to the metadata builder.
        metadata.setAbsolutePaths(stripPath);
    }

    private void emitComment(String comment) throws IOException {
        // Callers must pass non-empty text; emitCommentIfPresent is the variant that tolerates
        // null or empty input.
        assert check(comment != null);
        assert check(!comment.isEmpty());

        // Removes "\n" so the comment occupies a single IR line after the "; " prefix; a "\r" is
        // not removed.
        comment = comment.replaceAll("\n", "");
        output.writeLine("; " + comment);
    }

    private void emitCommentIfPresent(String comment) throws IOException {
        // Null or empty text writes nothing at all, avoiding the assertions in emitComment.
        if (comment != null && !comment.isEmpty()) {
            emitComment(comment);
        }
    }

    public void writeComment(String data) throws IOException {
        // Comments requested by callers, such as those passed to alloca and load, only reach the
        // output while commentsEnabled is set.
        if (commentsEnabled) {
            emitCommentIfPresent(data);
        }
    }

    public void writeCommentValue(final EngineConfig cfg) throws IOException {
        // Bypasses commentsEnabled, so the configuration text is always written; a toString that
        // is empty would trip emitComment's assertion.
        emitComment(cfg.toString());
    }

    public void setCommentsEnabled(boolean flag) {
        commentsEnabled = flag;
    }

    public void writeDeclaration(final AbstractValue type, final String name, final List<FunctionArgument> args) throws IOException {
        // Builds "declare <ret> @name(a, b)" where each argument text comes from
        // FunctionArgument.toIrString; an empty list gives "()".
        output.write("declare " + type.getDisplayName() + " @" + name + "(");
        // The first flag puts ", " before every argument except the first, so no trailing
        // separator is written.
        boolean first = true;

        for (FunctionArgument param : args) {
            if (first) {
                first = false;
            } else {
                output.write(", ");
            }

            output.write(param.toIrString());
        }

        output.writeLine(")");
    }

    public void writeDeclarationRaw(final String decl) throws IOException {
        // The caller supplies everything after "declare ", including return type, name and
        // parameter list.
        output.writeLine("declare " + decl);
    }

    public void writeFunctionDefinition(final IrFunctionFlags flags, final IrLinkage linkage, final AbstractValue type, final String name, final List<FunctionArgument> params, final List metadata, final List attributes) throws IOException {
        // Opens the intro block so allocas are accepted until the first label is emitted.
        setIntroBlock(true);

        output.write("define ");

        // Each listed linkage adds its keyword and a trailing space; a value with no case here
        // adds no keyword.
        switch (linkage) {
            case PRIVATE:
                output.write("private ");
                break;
            case INTERNAL:
                output.write("internal ");
                break;
            case WEAK:
                output.write("weak ");
                break;
            case EXTERNAL:
                output.write("external ");
                break;
        }

        output.write(type.getDisplayName() + " @" + name + "(");

        boolean first = true;
        for (FunctionArgument arg : params) {
            if (first) {
                first = false;
            } else {
                output.write(", ");
            }

            output.write(arg.toIrString());
        }

        output.write(")");

        // Attribute lists are interned module-wide; 0 means no attributes, so no " #N" suffix is
        // written.
        int attGroupId = attributeGroupId(attributes);

        if (attGroupId > 0) {
            output.write(" #" + attGroupId);
        }

        // Uses the unspaced form, so a function with debug node 5 and group 1 ends up as "define
        // ... @f(...) #1 !dbg !5".
        emitMetadataRefs(metadata, false);

        output.endLine();
        // The brace goes on its own line and the body is indented one level; writeFunctionEnd
        // undoes both.
        output.writeLine("{");

        output.indent();

        // Per-function state is reset only after the header is written; the module-wide
        // attributeGroups map is kept.
        nextTempId = 1;

        attributeGroupCounter = 0;

        branchTargets.clear();
    }

    /**
     * Turns an attribute list into a group number. The descriptor is each attribute's toIrString
     * joined by single spaces, so the same attributes in a different order form a different group.
     * New descriptors get size+1: the first distinct list gets 1, the second 2, and a repeat of
     * the first returns 1 again. Null or empty lists return 0.
     */
    int attributeGroupId(List attributes) {
        if (attributes == null || attributes.isEmpty()) {
            return 0;
        }

        boolean first = true;
        String groupDescriptor = "";

        for (IrAttribute attr : (List<IrAttribute>) attributes) {
            if (first) {
                first = false;
            } else {
                groupDescriptor += " ";
            }

            groupDescriptor += attr.toIrString();
        }

        Integer index = (Integer) attributeGroups.get(groupDescriptor);

        if (index != null) {
            return (int) index;
        }

        // Entries are never removed, so size+1 is always one past the highest number handed out.
        index = attributeGroups.size() + 1;

        attributeGroups.put(groupDescriptor, index);
        return (int) index;
    }

    void writeFunctionEnd() throws IOException {
        // Dedents before the brace so it lines up with the "define" line; the intro-block flag is
        // left as the last label set it.
        output.dedent();
        output.writeLine("}");
    }

    // value creation

    public TypedBinding boolConstant(boolean value) {
        // Booleans are written as "1" and "0"; conditionalBranch recognises these exact names to
        // fold constant conditions.
        return new TypedBinding(value ? "1" : "0", new BoolType());
    }

    public TypedBinding intConstant(AbstractValue type, long value) {
        assert check(type instanceof IntegerType);
        // Written in decimal via Long.toString, so -5 becomes "-5" with no width check against the
        // integer type.
        return new TypedBinding(Long.toString(value), type);
    }

    public TypedBinding nullConstant() {
        // The null literal is always typed as a pointer to UInt8Type, whatever pointer the caller
        // needs.
        return new TypedBinding("null", new PointerType2(new UInt8Type()));
    }

    public TypedBinding intConstantOfType(final IntegerType type, final long value) {
        return new TypedBinding(Long.toString(value), type);
    }

    /**
     * Writes floats in LLVM's hexadecimal form, which is the 64-bit double pattern even for
     * single-precision types.
     */
    public TypedBinding floatConstant(final FloatingType type, final double value) {
        if (type instanceof FloatType) {
            // For FloatType the value is first rounded to float and widened back, so the bits are
            // a double that a float can hold exactly: 0.1 becomes 0.1f, printed as
            // "0x3fb99999a0000000". Long.toHexString drops leading zeros, so +0.0 gives "0x0".
            final String str = "0x" + Long.toHexString(Double.doubleToRawLongBits((float) value));

            return new TypedBinding(str, type);
        }
        final String str = "0x" + Long.toHexString(Double.doubleToRawLongBits(value));

        return new TypedBinding(str, type);
    }

    public TypedBinding zeroConstant(final VectorType type) {
        return new TypedBinding("zeroinitializer", type);
    }

    /**
     * Writes every lane with the same value; concatenating the boolean gives "true"/"false", so
     * two lanes of true give "<i1 true, i1 true>" and zero lanes give "<>".
     */
    TypedBinding boolVectorConstant(final VectorType type, final boolean value) {
        String str = "<";

        for (int n = 0; n < type.getElementCount(); ++n) {
            if (n > 0) {
                str += ", ";
            }

            str = str + "i1 " + value;
        }

        str += ">";

        return new TypedBinding(str, type);
    }

    int nextStringConstantId() {
        // Post-increment: returns the current number, then advances it.
        return stringConstantCounter++;
    }

    TypedBinding stringConstant(final String str) throws IOException {
        // Encodes as UTF-8 and sizes the array one byte longer than the encoding to hold the "\00"
        // terminator, so "hi" becomes an array of 3 bytes.
        final byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        final ArrayTypeNode stringType = new ArrayTypeNode(new ByteType(), new IntegerConstant(bytes.length + 1));
        final TypedBinding stringConstantNode = new TypedBinding("@.str." + nextStringConstantId(), new PointerType2(stringType));

        // The global is written immediately at the current output position, and the returned
        // binding is a pointer to the array type under the @.str.N name.
        output.writeLine(stringConstantNode.name + " = private unnamed_addr constant " + stringType.getDisplayName() + " c\"" + escapeIrString(bytes) + "\\00\" align 1");

        return stringConstantNode;
    }

    /**
     * Keeps printable ASCII except the quote and backslash, which would end or escape the IR
     * string; every other byte becomes a backslash and two uppercase hex digits. A newline becomes
     * \0A, a quote \22, and "é" (UTF-8 C3 A9) becomes \C3\A9.
     */
    private static String escapeIrString(final byte[] bytes) {
        final StringBuilder sb = new StringBuilder();
        for (final byte b : bytes) {
            // Masking with 0xFF turns negative Java bytes into 128..255 so they are escaped
            // instead of compared as negatives.
            final int c = b & 0xFF;
            if (c >= 0x20 && c < 0x7F && c != '"' && c != '\\') {
                sb.append((char) c);
            } else {
                sb.append(String.format("\\%02X", c));
            }
        }
        return sb.toString();
    }

    /**
     * Builds a vector value in one of three ways: all elements empty gives zeroinitializer with no
     * instruction; all elements nullable gives a literal "<T a, T b>" vector; otherwise it chains
     * insertelement instructions onto a zeroinitializer, skipping empty elements. An empty params
     * array gives zeroinitializer.
     */
    TypedBinding aggregateConstant(final VectorType type, final TypeRef[] params, final List metadata) throws IOException {
        boolean allEmpty = true;

        {
            boolean allNullable = true;
            // This loop stops at the first non-nullable element, so allEmpty reflects only the
            // elements up to and including that one.
            for (final TypeRef param : params) {
                allEmpty &= param.isEmptyValue();
                if (!param.isNullable()) {
                    allNullable = false;
                    break;
                }
            }
            // Asserts that all-empty input is also all-nullable.
            assert check(!allEmpty || allNullable);
        }

        if (allEmpty) {
            return zeroConstant(type);
        }

        boolean allNullable = true;
        for (final TypeRef param : params) {
            if (!param.isNullable()) {
                allNullable = false;
                break;
            }
        }

        if (allNullable) {
            String str = "<";
            boolean first = true;
            for (final TypeRef element : params) {
                if (first) {
                    first = false;
                } else {
                    str += ", ";
                }

                // Each element is written with its own type and name, taken from the node behind
                // the reference.
                str = str + element.node.type.getDisplayName() + " " + element.node.name;
            }

            str += ">";

            return new TypedBinding(str, type);
        }

        TypedBinding constant = zeroConstant(type);

        // With three elements where element 1 is empty, this writes two insertelement instructions
        // at indices 0 and 2, each consuming the previous result, and returns the last one.
        for (int n = 0; n < params.length; ++n) {
            if (params[n].isEmptyValue()) {
                continue;
            }

            constant = insertElement(constant, params[n].getNodeValue(), intConstantOfType(new IntType(), n), metadata);
        }

        return constant;
    }

    /**
     * Starts from zeroinitializer and writes one insertvalue per element. Elements named "0",
     * "false" or "0x0" are skipped because the zero initializer already holds them; "0x0" is what
     * floatConstant gives for +0.0. With every element zero, no instruction is written and the
     * zeroinitializer binding is returned.
     */
    public TypedBinding buildArrayConstant(final ArrayTypeNode type, final List<TypeRef> params, final List metadata) throws IOException {
        TypedBinding constant = new TypedBinding("zeroinitializer", type);

        for (int n = 0; n < params.size(); ++n) {
            if (params.get(n).getNodeValue().name.equals("0") || params.get(n).getNodeValue().name.equals("false") || params.get(n).getNodeValue().name.equals("0x0")) {
                continue;
            }

            constant = insertValue(constant, params.get(n).getNodeValue(), intConstantOfType(new IntType(), n), metadata);
        }

        return constant;
    }

    TypedBinding globalVariable(final String name, final AbstractValue type, final TypedBinding value) throws IOException {
        // The returned binding is a pointer to the global's type, named with the same @ name as
        // the definition.
        final TypedBinding global = new TypedBinding("@" + name, new PointerType2(type));

        // Without an initializer the global is zero-filled; the alignment value is taken from the
        // type's getPrecedence.
        output.writeLine("@" + name + " = private global " + type.getDisplayName() + ((value != null) ? " " + value.name : " zeroinitializer") + ", align " + type.getPrecedence());

        return global;
    }

    // instructions

    private TypedBinding emitBinaryInstruction(final String instr, final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        // The result takes src1's type and only that type is printed, so both operands must share
        // it: "%4 = add i32 %2, %3". The counter is incremented after writing, so the printed name
        // and the returned binding match.
        final TypedBinding dst = new TypedBinding("%" + nextTempId, src1.type);

        output.write(dst.name + " = " + instr + " " + src1.type.getDisplayName() + " " + src1.name + ", " + src2.name);

        emitMetadataRefs(metadata, true);

        output.endLine();

        ++nextTempId;

        return dst;
    }

    public TypedBinding add(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        // Only add and mul assert identical operand types; the other binary operations rely on the
        // caller.
        assert check(src1.type.isIdentical(src2.type));

        return emitBinaryInstruction("add", src1, src2, metadata);
    }

    public TypedBinding fadd(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("fadd fast", src1, src2, metadata);
    }

    public TypedBinding sub(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("sub", src1, src2, metadata);
    }

    public TypedBinding fsub(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("fsub fast", src1, src2, metadata);
    }

    public TypedBinding mul(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        assert check(src1.type.isIdentical(src2.type));

        return emitBinaryInstruction("mul", src1, src2, metadata);
    }

    public TypedBinding fmul(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("fmul fast", src1, src2, metadata);
    }

    public TypedBinding sdiv(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("sdiv", src1, src2, metadata);
    }

    public TypedBinding udiv(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("udiv", src1, src2, metadata);
    }

    public TypedBinding fdiv(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("fdiv", src1, src2, metadata);
    }

    // (signed)
    public TypedBinding srem(final TypedBinding src0, final TypedBinding src1, final List metadata) throws IOException {
        return emitBinaryInstruction("srem", src0, src1, metadata);
    }

    // (unsigned)
    public TypedBinding urem(final TypedBinding src0, final TypedBinding src1, final List metadata) throws IOException {
        return emitBinaryInstruction("urem", src0, src1, metadata);
    }

    public TypedBinding frem(final TypedBinding src0, final TypedBinding src1, final List metadata) throws IOException {
        return emitBinaryInstruction("frem fast", src0, src1, metadata);
    }

    private TypedBinding emitFloatCompare(final String instr, final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        // Compares are written through the binary path, then the result is retyped: the printed
        // name is kept but the type becomes i1, or a vector of i1 with the operand's length,
        // instead of the operand type.
        TypedBinding dst = emitBinaryInstruction("fcmp fast " + instr, src1, src2, metadata);

        if (src1.type instanceof VectorType) {
            VectorType vectorType = (VectorType) src1.type;
            return new TypedBinding(dst.name, new VectorType(new BoolType(), vectorType.getLength()));
        }

        return new TypedBinding(dst.name, new BoolType());
    }

    public TypedBinding floatEqual(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        // The "o" predicates are the ordered forms, which are false when either operand is NaN.
        return emitFloatCompare("oeq", src1, src2, metadata);
    }

    public TypedBinding floatNotEqual(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitFloatCompare("one", src1, src2, metadata);
    }

    public TypedBinding floatGreater(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitFloatCompare("ogt", src1, src2, metadata);
    }

    public TypedBinding floatGreaterEqual(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitFloatCompare("oge", src1, src2, metadata);
    }

    public TypedBinding floatLess(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitFloatCompare("olt", src1, src2, metadata);
    }

    public TypedBinding floatLessEqual(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitFloatCompare("ole", src1, src2, metadata);
    }

    public TypedBinding emitIntCompare(final String instr, final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        // Same retyping as emitFloatCompare: "%5 = icmp slt i32 %a, %b" is returned as a BoolType
        // value named %5.
        TypedBinding dst = emitBinaryInstruction("icmp " + instr, src1, src2, metadata);

        if (src1.type instanceof VectorType) {
            VectorType vectorType = (VectorType) src1.type;
            return new TypedBinding(dst.name, new VectorType(new BoolType(), vectorType.getLength()));
        }

        return new TypedBinding(dst.name, new BoolType());
    }

    public TypedBinding intEqual(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitIntCompare("eq", src1, src2, metadata);
    }

    public TypedBinding intNotEqual(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitIntCompare("ne", src1, src2, metadata);
    }

    // unsigned
    public TypedBinding unsignedGreater(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitIntCompare("ugt", src1, src2, metadata);
    }

    public TypedBinding unsignedGreaterEqual(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitIntCompare("uge", src1, src2, metadata);
    }

    public TypedBinding unsignedLess(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitIntCompare("ult", src1, src2, metadata);
    }

    public TypedBinding unsignedLessEqual(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitIntCompare("ule", src1, src2, metadata);
    }

    // signed
    public TypedBinding signedGreater(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitIntCompare("sgt", src1, src2, metadata);
    }

    public TypedBinding signedGreaterEqual(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitIntCompare("sge", src1, src2, metadata);
    }

    public TypedBinding signedLess(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitIntCompare("slt", src1, src2, metadata);
    }

    public TypedBinding signedLessEqual(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitIntCompare("sle", src1, src2, metadata);
    }

    public TypedBinding or(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("or", src1, src2, metadata);
    }

    public TypedBinding and(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("and", src1, src2, metadata);
    }

    public TypedBinding xor(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("xor", src1, src2, metadata);
    }

    public TypedBinding shiftLeft(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        // The shift amount is printed without its own type, so it must share src1's type.
        return emitBinaryInstruction("shl", src1, src2, metadata);
    }

    // unsigned
    public TypedBinding logicalShiftRight(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("lshr", src1, src2, metadata);
    }

    // signed
    public TypedBinding arithmeticShiftRight(final TypedBinding src1, final TypedBinding src2, final List metadata) throws IOException {
        return emitBinaryInstruction("ashr", src1, src2, metadata);
    }

    public TypedBinding extractElement(final TypedBinding src1, final TypedBinding index, final List metadata) throws IOException {
        // The result is typed as the vector's element type; src1 must have a VectorType or the
        // cast throws.
        final TypedBinding dst = new TypedBinding("%" + nextTempId, ((VectorType) src1.type).getElementType());

        // Unlike the binary path, the index is printed with its own type, so it may differ from
        // the element type.
        output.write(dst.name + " = " + "extractelement" + " " + src1.type.getDisplayName() + " " + src1.name + ", " + index.type.getDisplayName() + " " + index.name);

        emitMetadataRefs(metadata, true);

        output.endLine();

        ++nextTempId;

        return dst;
    }

    TypedBinding insertElement(final TypedBinding src1, final TypedBinding src2, final TypedBinding index, final List metadata) throws IOException {
        // The result keeps the whole vector type; aggregateConstant chains these to fill a vector
        // element by element.
        final TypedBinding dst = new TypedBinding("%" + nextTempId, src1.type);

        output.write(dst.name + " = " + "insertelement" + " " + src1.type.getDisplayName() + " " + src1.name + ", " + src2.type.getDisplayName() + " " + src2.name + ", " + index.type.getDisplayName() + " " + index.name);

        emitMetadataRefs(metadata, true);

        output.endLine();

        ++nextTempId;

        return dst;
    }

    TypedBinding select(final TypedBinding condition, final TypedBinding value1, final TypedBinding value2, final List metadata) throws IOException {
        // The condition must be a bool or, via isInstanceOf, a bool-based type; both values must
        // print the same type, which becomes the result type.
        assert check(condition.type instanceof BoolType || condition.type.isInstanceOf(BoolType.class));
        assert check(value1.type.getDisplayName().equals(value2.type.getDisplayName()));

        final TypedBinding dst = new TypedBinding("%" + nextTempId, value1.type);

        output.write(dst.name + " = " + "select" + " " + condition.type.getDisplayName() + " " + condition.name + ", " + value1.type.getDisplayName() + " " + value1.name + ", " + value2.type.getDisplayName() + " " + value2.name);

        emitMetadataRefs(metadata, true);

        output.endLine();

        ++nextTempId;

        return dst;
    }

    TypedBinding shuffleVector(final VectorType type, final TypedBinding arg0, final TypedBinding arg1, final List<Long> indices, final List metadata) throws IOException {
        // The result type is supplied by the caller because the mask length sets the output
        // length; indices [1, 0] write the mask "<2 x i32> <i32 1, i32 0>".
        final TypedBinding dst = new TypedBinding("%" + nextTempId, type);

        output.write(dst.name + " = " + "shufflevector" + " " + arg0.type.getDisplayName() + " " + arg0.name + ", " + arg1.type.getDisplayName() + " " + arg1.name + ", " + "<" + indices.size() + " x i32> <");

        {
            boolean isFirst = true;
            for (Long index : indices) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    output.write(", ");
                }

                output.write("i32 ");
                output.write(index.toString());
            }

            output.write(">");
        }

        emitMetadataRefs(metadata, true);

        output.endLine();

        ++nextTempId;

        return dst;
    }

    public TypedBinding extractValue(final TypedBinding aggregate, final TypedBinding index, final List metadata) throws IOException {
        // The result is typed as the aggregate type's wrapped type; the index is printed as a bare
        // literal.
        final TypedBinding dst = new TypedBinding("%" + nextTempId, aggregate.type.getWrapped());

        output.write(dst.name + " = " + "extractvalue" + " " + aggregate.type.getDisplayName() + " " + aggregate.name + ", " + index.name);

        emitMetadataRefs(metadata, true);

        output.endLine();

        ++nextTempId;

        return dst;
    }

    private TypedBinding insertValue(final TypedBinding aggregate, final TypedBinding element, final TypedBinding index, final List metadata) throws IOException {
        // The result keeps the aggregate type; buildArrayConstant chains these to fill an array.
        final TypedBinding dst = new TypedBinding("%" + nextTempId, aggregate.type);

        output.write(dst.name + " = " + "insertvalue" + " " + aggregate.type.getDisplayName() + " " + aggregate.name + ", " + element.type.getDisplayName() + " " + element.name + ", " + index.name);

        emitMetadataRefs(metadata, true);

        output.endLine();

        ++nextTempId;

        return dst;
    }

    public TypedBinding alloca(final AbstractValue type, final int num, final int alignment, final String comment) throws IOException {
        // Stack slots are only allowed before the first label of the function; the alignment must
        // be a power of two.
        assert check(insideIntroBlock, "Alloca should always be performed inside the intro block.");
        assert check(MathUtil.isPowerOfTwo(alignment));

        final TypedBinding pointer = new TypedBinding("%" + nextTempId, new PointerType2(type));

        writeComment(comment);

        // Reserves num elements of the type and returns a pointer to it; no debug metadata is
        // attached.
        output.writeLine(pointer.name + " = alloca " + type.getDisplayName() + ", i32 " + num + ", align " + alignment);

        ++nextTempId;

        return pointer;
    }

    void emitDebugDeclare(final TypedBinding value, final LocalVariableMetadata local, final LocationMetadata location) throws IOException {
        // Without a variable description nothing is written.
        if (local == null) {
            return;
        }

        assert check(location != null);

        // When the location is missing the call is skipped, after the assertion above flags it
        // with assertions enabled.
        if (location != null) {
            // Writes a call to llvm.dbg.addr linking the value to variable node !local.id, with an
            // empty DIExpression and a !dbg reference to the location node.
            output.write("call void @llvm.dbg.addr(metadata " + value.type.getDisplayName() + " " + value.name + ", metadata !" + local.id + ", metadata !DIExpression()), !dbg !" + location.id);
            output.endInstruction();
        }
    }

    public TypedBinding getElementPointer(final TypedBinding pointer, final TypedBinding index, final List metadata) throws IOException {
        assert check(pointer.type.isAnyReference());

        // The result keeps the pointer's own type; the pointee type is printed first, as
        // getelementptr requires.
        final TypedBinding pointerDst = new TypedBinding("%" + nextTempId, pointer.type);

        output.write(pointerDst.name + " = getelementptr " + pointer.type.getWrapped().getDisplayName() + ", " + pointer.type.getDisplayName() + " " + pointer.name + ", " + index.type.getDisplayName() + " " + index.name);

        emitMetadataRefs(metadata, true);

        output.endLine();

        ++nextTempId;

        return pointerDst;
    }

    public TypedBinding getElementPointerIndexed(AbstractValue resultType, final TypedBinding pointer, boolean nearForm, final TypedBinding... indices) throws IOException {
        assert check(pointer.type.isAnyReference());
        assert check(resultType instanceof PointerType2);
        // Several indices are only allowed when the pointee is not itself a reference.
        assert check(indices.length <= 1 || !pointer.type.getWrapped().isAnyReference());

        final TypedBinding pointerDst = new TypedBinding("%" + nextTempId, resultType);

        // With nearForm set the instruction is marked inbounds; the result type is whatever the
        // caller passes, and no metadata is attached.
        output.write(pointerDst.name + " = getelementptr " + (nearForm ? "inbounds " : "") + pointer.type.getWrapped().getDisplayName() + ", " + pointer.type.getDisplayName() + " " + pointer.name);

        for (final TypedBinding index : indices) {
            output.write(", " + index.type.getDisplayName() + " " + index.name);
        }

        output.endInstruction();

        ++nextTempId;

        return pointerDst;
    }

    public TypedBinding load(final TypedBinding pointer, final int alignment, final List metadata, final String comment) throws IOException {
        assert check(pointer != null);
        assert check(alignment > 0);

        assert check(pointer.type.isAnyReference());
        // The loaded value takes the pointee type of the pointer.
        final AbstractValue type = pointer.type.getWrapped();

        final TypedBinding result = new TypedBinding("%" + nextTempId, type);

        // The optional comment goes on its own line before the load; an empty comment writes
        // nothing.
        writeComment(comment);

        output.write(result.name + " = load " + type.getDisplayName() + ", " + pointer.type.getDisplayName() + " " + pointer.name + ", align " + alignment);

        // Incrementing before the metadata is written has no effect on the text, since the name
        // was already fixed above.
        ++nextTempId;

        emitMetadataRefs(metadata, true);

        output.endLine();

        return result;
    }

    public TypedBinding load(final TypedBinding pointer, final int alignment, final List metadata) throws IOException {
        // Passes an empty comment, which writeComment skips.
        return load(pointer, alignment, metadata, "");
    }

    public void store(final TypedBinding pointer, final TypedBinding value, final int alignment, final List metadata) throws IOException {
        assert check(pointer != null);
        assert check(value != null);

        // The value's printed type must equal the pointee type; a store yields no value, so no
        // temporary number is used.
        assert check(pointer.type.getWrapped().getDisplayName().equals(value.type.getDisplayName()));

        output.write("store " + value.type.getDisplayName() + " " + value.name + ", " + pointer.type.getDisplayName() + " " + pointer.name + ", align " + alignment);

        emitMetadataRefs(metadata, true);

        output.endLine();
    }

    public int nextAttributeGroupId() {
        // Pre-increment: the first id after a function definition is 1.
        return ++attributeGroupCounter;
    }

    /**
     * Each NamedBinding supplies an incoming value and the label it arrives from, written as "%9 =
     * phi i32 [ %3, %then ], [ %5, %else ]". Every incoming value must have the phi's type.
     */
    public TypedBinding phi(AbstractValue valueType, final List metadata, final NamedBinding... list) throws IOException {
        final TypedBinding dst = new TypedBinding("%" + nextTempId, valueType);

        output.write(dst.name + " = " + "phi" + " " + valueType.getDisplayName());

        boolean isFirst = true;
        for (final NamedBinding value : list) {
            if (isFirst) {
                isFirst = false;
            } else {
                output.write(',');
            }

            assert check(valueType.isIdentical(value.target.type));
            output.write(" [ " + value.target.name + ", " + "%" + value.name + " ]");
        }

        output.endLine();

        ++nextTempId;

        return dst;
    }

    public void emitLabel(String name) throws IOException {
        // Dedents for the label line and re-indents afterwards, so labels sit one level left of
        // the instructions.
        output.dedent();
        output.writeLine(name + ":");
        output.indent();

        // Any label ends the intro block, so later allocas fail their assertion.
        setIntroBlock(false);
    }

    public void branch(final String label, final List metadata) throws IOException {
        assert check(label != null);

        output.write("br label" + " " + "%" + label);
        // Recording the label lets isBranchTarget report which blocks are reached by an
        // unconditional jump in this function.
        branchTargets.add(label);

        emitMetadataRefs(metadata, true);

        output.endLine();

        output.endLine();
    }

    boolean isBranchTarget(final String label) {
        return branchTargets.contains(label);
    }

    public void conditionalBranch(final TypedBinding condition, final String labelTrue, final String labelFalse, final List metadata) throws IOException {
        assert check(condition != null);
        assert check(labelTrue != null);
        assert check(labelFalse != null);

        // Conditions named "1" or "0", as boolConstant produces, fold into a single jump to the
        // taken label, so only that label is recorded.
        if (condition.name.equals("1")) {
            branch(labelTrue, metadata);
        } else if (condition.name.equals("0")) {
            branch(labelFalse, metadata);
        } else {
            // The two-way form writes no debug metadata and records neither label in
            // branchTargets.
            output.writeLine("br i1 " + condition.name + ", label %" + labelTrue + ", label %" + labelFalse);
            output.endLine();
        }
    }

    /**
     * Writes a switch with one "T v, label %L" line per case value. Entries that are not
     * CaseClause are skipped, so the fallback target comes only from defaultLabel; a clause with
     * several values writes several lines to the same label.
     */
    public void emitSwitch(TypedBinding switchValue, String defaultLabel, List<LabeledStatement> labels, List metadata) throws IOException {
        output.writeLine("switch " + switchValue.type.getDisplayName() + " " + switchValue.name + ", label %" + defaultLabel + " [");
        output.indent();

        for (final LabeledStatement node : labels) {
            if (!(node instanceof CaseClause)) {
                continue;
            }

            final CaseClause clause = (CaseClause) node;

            for (final TypeRef ref : (List<TypeRef>) clause.getLabels()) {
                final TypedBinding value = ref.getNodeValue();

                output.writeLine(value.type.getDisplayName() + " " + value.name + ", label %" + clause.getLabel());
            }
        }

        output.dedent();
        output.write("]");

        emitMetadataRefs(metadata, true);

        output.endLine();
    }

    TypedBinding call(AbstractValue returnType, TypedBinding callTarget, List<TypedBinding> args, List metadata) throws IOException {
        TypedBinding returnValue = null;

        // A temporary is taken only for non-void calls; void calls return null and leave the
        // counter unchanged.
        if (!returnType.isIdentical(new VoidType())) {
            // The result type comes from the callee's IrFunctionType, so callTarget must carry
            // that type whenever the call returns a value.
            returnValue = new TypedBinding("%" + nextTempId, ((IrFunctionType) callTarget.type).getReturnType());
            output.write(returnValue.name + " = ");

            ++nextTempId;
        }

        // The callee is printed by name only, followed by each argument as type and name.
        output.write("call " + returnType.getDisplayName() + " " + callTarget.name + "(");

        boolean isFirst = true;
        for (final TypedBinding arg : args) {
            if (isFirst) {
                isFirst = false;
            } else {
                output.write(", ");
            }

            output.write(arg.type.getDisplayName() + " " + arg.name);
        }

        output.write(")");

        emitMetadataRefs(metadata, true);

        output.endLine();

        return returnValue;
    }

    public void ret(AbstractValue type, TypeRef value, List metadata) throws IOException {
        // A null value writes only "ret" and the type, which is the form used for void returns.
        output.write("ret " + type.getDisplayName());
        if (value != null) {
            output.write(" " + value.getNodeValue().name);
        }

        emitMetadataRefs(metadata, true);

        output.endInstruction();
    }

    // conversions

    private TypedBinding emitCast(String id, TypedBinding arg, AbstractValue target, List metadata) throws IOException {
        // Writes "%N = op <from> v to <to>" and returns the value typed as the target.
        final TypedBinding value = new TypedBinding("%" + nextTempId, target);

        output.write(value.name + " = " + id + " " + arg.type.getDisplayName() + " " + arg.name + " to " + target.getDisplayName());

        emitMetadataRefs(metadata, true);

        output.endInstruction();

        ++nextTempId;

        return value;
    }

    public TypedBinding bitcast(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        // Asserts the types are not identical and have the same depth.
        assert check(!value.type.isIdentical(targetType));
        assert check(value.type.getDepth() == targetType.getDepth());

        // When both types print the same, the value is returned unchanged and no instruction is
        // written.
        if (value.type.getDisplayName().equals(targetType.getDisplayName())) {
            return value;
        }

        if (targetType instanceof VectorType && value.type instanceof VectorType) {
            final VectorType targetVectorType = (VectorType) targetType;
            final VectorType valueVectorType = (VectorType) value.type;

            // Vector-to-vector casts must keep the element count.
            assert check(targetVectorType.getElementCount() == valueVectorType.getElementCount());
        }

        return emitCast("bitcast", value, targetType, metadata);
    }

    public TypedBinding fpTrunc(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        return emitCast("fptrunc", value, targetType, metadata);
    }

    public TypedBinding fpExt(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        return emitCast("fpext", value, targetType, metadata);
    }

    public TypedBinding uiToFp(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        return emitCast("uitofp", value, targetType, metadata);
    }

    public TypedBinding siToFp(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        return emitCast("sitofp", value, targetType, metadata);
    }

    public TypedBinding fpToUi(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        return emitCast("fptoui", value, targetType, metadata);
    }

    public TypedBinding fpToSi(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        return emitCast("fptosi", value, targetType, metadata);
    }

    public TypedBinding trunc(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        return emitCast("trunc", value, targetType, metadata);
    }

    public TypedBinding zext(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        return emitCast("zext", value, targetType, metadata);
    }

    public TypedBinding sext(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        return emitCast("sext", value, targetType, metadata);
    }

    public TypedBinding ptrToInt(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        // Asserts a pointer source and a ValueType target.
        assert check(targetType instanceof ValueType);
        assert check(value.type instanceof PointerType2);

        return emitCast("ptrtoint", value, targetType, metadata);
    }

    public TypedBinding intToPtr(TypedBinding value, AbstractValue targetType, List metadata) throws IOException {
        // The reverse of ptrToInt: asserts a ValueType source and a pointer target.
        assert check(value.type instanceof ValueType);
        assert check(targetType instanceof PointerType2);

        return emitCast("inttoptr", value, targetType, metadata);
    }

    // metadata

    /** The program the module is compiled for. */
    public void setProgram(final EngineConfig program) {
        this.program = program;
    }

    public EngineConfig getProgram() {
        return program;
    }

    private EngineConfig program;

    /** The debug information the next instructions refer to. */
    public DebugInfoBuilder getDebugScope() {
        return metadata;
    }

    public DebugInfoBuilder getMetadata() {
        // Returns the same builder as getDebugScope.
        return metadata;
    }

    void emitMetadataSection() throws IOException {
        // The section is written after a line break and headed by a "; METADATA" comment written
        // regardless of commentsEnabled.
        output.endLine();

        emitCommentIfPresent("METADATA");

        metadata.writeTo(output);
    }

    void emitAttributeGroups() throws IOException {
        output.endLine();

        // HashMap order is arbitrary, so entries are sorted by group number to print "attributes
        // #1 = {...}" before #2.
        List<Map.Entry> entries = (List) attributeGroups.entrySet().stream().collect(Collectors.toList());
        entries.sort(Comparator.comparingInt(entry -> (Integer) entry.getValue()));

        for (final Map.Entry entry : entries) {
            final int val = (Integer) entry.getValue();
            String str = (String) entry.getKey();

            output.writeLine("attributes #" + val + " = {" + str + "}");
        }
    }

    // When not spaced, the references start after a single space; otherwise each one is preceded by a comma.
    private void emitMetadataRefs(List metadata, boolean spaced) throws IOException {
        // A null list writes nothing, not even the leading space of the unspaced form.
        if (metadata == null) {
            return;
        }

        boolean isFirst = !spaced;

        if (!spaced) {
            output.writeSpace();
        }

        // In the spaced form one node with index 7 writes ", !dbg !7". Only SizedNode is
        // supported; any other node throws IllegalStateException after part of the line has been
        // written.
        for (final PrintNode node : (List<PrintNode>) metadata) {
            if (isFirst) {
                isFirst = false;
            } else {
                output.write(", ");
            }

            if (node instanceof SizedNode) {
                output.write("!dbg" + " " + "!" + node.index);
            } else {
                throw new IllegalStateException("Not Implemented");
            }
        }
    }

    public void finish() throws IOException {
        // Attribute groups are written before metadata, and both follow everything already written
        // for the module.
        assert check(!finished);

        emitAttributeGroups();

        emitMetadataSection();
        finished = true;
    }

    public void setIntroBlock(boolean flag) {
        insideIntroBlock = flag;
    }

    public void writeSourceFilename(String str) throws IOException {
        // Backslashes become forward slashes, so "a\b.c" is written as "a/b.c".
        output.writeLine("source_filename = \"" + str.replace('\\', '/') + "\"");
    }

    /** Declares the debug information of a variable, at the first debug location of the list. */
    public void emitDebugDeclare(final TypedBinding value, final LocalVariableMetadata local, final List metadata) throws IOException {
        // With a null list, or none of its entries being LocationMetadata, the location stays null
        // and the overload writes nothing.
        LocationMetadata location = null;
        if (metadata != null) {
            for (final Object node : metadata) {
                if (node instanceof LocationMetadata) {
                    location = (LocationMetadata) node;
                    break;
                }
            }
        }
        emitDebugDeclare(value, local, location);
    }
}
