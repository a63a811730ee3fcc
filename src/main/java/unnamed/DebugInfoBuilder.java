/*
 * Builds the debug-metadata nodes for a compile: files, basic, derived and composite types,
 * ranges, enum values, subroutine types, lexical scopes, subprograms, variables and source
 * locations. Every node gets its id from one shared counter, and `writeTo` emits them in id order.
 * Type objects call back into the builder through `compile(this)`, so building one type can
 * recurse into building the types it refers to. Caches keyed by display name, path string, scope
 * object or function make repeated requests return the node built the first time. Two calls should
 * come first: `setAbsolutePaths`, before any file is resolved, because the flag decides the file
 * cache keys, and a compile-unit setter, before `createSubprogram`, because each subprogram
 * captures the `compileUnit` field when it is built.
 */
package unnamed;

import com.drarovan.base.io.FileChecksum;
import com.drarovan.base.io.IrOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

final class DebugInfoBuilder
  {

    /**
     * Affects only files resolved after the call: the flag picks both the cache key and the stored
     * directory. Entries already cached under the other form stay as they are.
     */
    public void setAbsolutePaths(boolean v)
      {
        absolutePaths = v;
      }

    /**
     * Replaces the current compile unit, and later subprograms point to the new one. Unlike
     * `setCompileUnit`, this does not create the name node.
     */
    CompileUnitMetadata createCompileUnit(String fileName) throws MissingFileException
      {
        FileMetadata file = fileFromPath(fileName);
        if (file == null) {return null;}
        compileUnit = new CompileUnitMetadata(nextId(), file);
        return compileUnit;
      }

    BasicTypeMetadata createBasicType(String name,
                                      int sizeInBits,
                                      int alignInBits,
                                      DwarfEncoding encoding)
      {
        // The cache key is the name alone. For example, `("int", 32, 32, e)` followed by `("int",
        // 64, 64, e)` returns the 32-bit node unchanged the second time.
        BasicTypeMetadata cached = (BasicTypeMetadata) basicTypeCache.get(name);
        if (cached != null) {return cached;}
        BasicTypeMetadata basicType = new BasicTypeMetadata(nextId(),
                                                            name,
                                                            sizeInBits,
                                                            alignInBits,
                                                            encoding);
        basicTypeCache.put(name, basicType);
        return basicType;
      }

    FileMetadata fileOf(ScopeContext scopeContext)
    throws MissingFileException
      {
        // The scope's source-location string is used directly as a file path.
        return fileFromPath(scopeContext.getSourceLocation());
      }

    FileMetadata fileFromPath(String filePath) throws MissingFileException
      {
        try
          {
            // A null or blank path maps to the shared placeholder entry instead of failing.
            if (filePath == null || filePath.isBlank()) {return nullFile();}

            File fileObj = new File(filePath);
            // Missing or unreadable files also map to the placeholder, so the MD5 step below only
            // runs on files that could be opened for reading.
            if (!fileObj.canRead()) {return nullFile();}

            if (absolutePaths)
              {fileObj = fileObj.getAbsoluteFile();}
            // In relative mode the path is kept as given, so `src/a.nt` and `./src/a.nt` become
            // two separate keys and two nodes.
            String key = absolutePaths ? fileObj.getAbsolutePath() : fileObj.getPath();

            FileMetadata cached = (FileMetadata) fileCache.get(key);
            if (cached != null) {return cached;}

            // A bare name such as `a.nt` has no parent, so `.` is stored as its directory.
            final String path = fileObj.getParentFile() != null ? fileObj.getParentFile().getPath() : ".";
            final String name = fileObj.getName();
            // The digest is read from the original `filePath` once per new key. A read failure
            // here surfaces as the `IOException` that is wrapped below.
            final String checkSum = HexEncoder.encode(FileChecksum.md5(new File(filePath)));

            FileMetadata metadata = new FileMetadata(nextId(),
                                                     name,
                                                     path,
                                                     ChecksumKind.MD5,
                                                     checkSum);

            fileCache.put(key, metadata);
            return metadata;
          }
        catch (IOException e)
          {
            // I/O failures while reading the file are rethrown as `MissingFileException`, with the
            // path in the message.
            throw new MissingFileException("Could not compute metadata for file: " + filePath,
                                           e);
          }
      }

    // Placeholder file entry used when no readable source file is known.
    private FileMetadata nullFile()
      {
        // The placeholder lives in the same `fileCache` under this fixed key. It is therefore
        // created once and written out together with the real files.
        final String key = "/dev/null";
        FileMetadata cached = (FileMetadata) fileCache.get(key);
        if (cached != null) {return cached;}

        // The placeholder carries no checksum: kind `None` with an empty string.
        FileMetadata metadata = new FileMetadata(nextId(),
                                                 key,
                                                 "/",
                                                 ChecksumKind.None,
                                                 "");

        fileCache.put(key, metadata);
        return metadata;
      }

    /**
     * Pointer nodes are cached in `typeCache` by display name. The pointee is compiled first, and
     * a null pointee returns null without caching anything. Because `nextId()` runs after that
     * compile, a newly built pointee gets a lower id than the pointer and is written before it.
     */
    public DerivedTypeMetadata createPointerType(PointerType2 pointerType)
    throws MissingFileException, CompileException
      {
        String key = pointerType.getDisplayName();
        DerivedTypeMetadata meta = (DerivedTypeMetadata) typeCache.get(key);
        if (meta != null) {return meta;}

        IntegerNode typeMetadata = pointerType.getWrapped().compile(this);
        if (typeMetadata == null) {return null;}

        // The pointer gets no name, scope or file, and size, offset and line are all zero.
        meta = new DerivedTypeMetadata(nextId(),
                                       typeMetadata,
                                       DwarfTag.PointerType,
                                       null,
                                       0,
                                       0,
                                       null,
                                       null,
                                       0);
        typeCache.put(key, meta);
        return meta;
      }

    /**
     * Built the same way as `createPointerType` but tagged `ReferenceType`. It shares `typeCache`,
     * so a display name already cached by either method returns that cached node.
     */
    public DerivedTypeMetadata createReferenceType(PointerType pointerType)
    throws MissingFileException, CompileException
      {
        String key = pointerType.getDisplayName();
        DerivedTypeMetadata meta = (DerivedTypeMetadata) typeCache.get(key);
        if (meta != null) {return meta;}

        IntegerNode typeMetadata = pointerType.getWrapped().compile(this);
        if (typeMetadata == null) {return null;}

        meta = new DerivedTypeMetadata(nextId(),
                                       typeMetadata,
                                       DwarfTag.ReferenceType,
                                       null,
                                       0,
                                       0,
                                       null,
                                       null,
                                       0);
        typeCache.put(key, meta);
        return meta;
      }

    /**
     * Same steps as `createReferenceType`, taking a `ReferenceType` argument.
     */
    public DerivedTypeMetadata createReferenceTypeFrom(ReferenceType referenceType)
    throws MissingFileException, CompileException
      {
        String key = referenceType.getDisplayName();
        DerivedTypeMetadata meta = (DerivedTypeMetadata) typeCache.get(key);
        if (meta != null) {return meta;}

        IntegerNode typeMetadata = referenceType.getWrapped().compile(this);
        if (typeMetadata == null) {return null;}

        meta = new DerivedTypeMetadata(nextId(),
                                       typeMetadata,
                                       DwarfTag.ReferenceType,
                                       null,
                                       0,
                                       0,
                                       null,
                                       null,
                                       0);
        typeCache.put(key, meta);
        return meta;
      }

    /**
     * `arrayTypeCache` also holds vector, enum, struct and component nodes by display name, so a
     * name used by one kind returns that node to the others.
     */
    public CompositeTypeMetadata createArrayType(ArrayTypeNode arrayType)
    throws MissingFileException, CompileException
      {
        String key = arrayType.getDisplayName();
        CompositeTypeMetadata meta = (CompositeTypeMetadata) arrayTypeCache.get(key);
        if (meta != null) {return meta;}

        SourceLocation location = arrayType.getLocation();
        // With no location, the literal `(none)` goes through `fileFromPath`, which returns the
        // placeholder whenever that name is not a readable file.
        FileMetadata file = fileFromPath(location != null ? location.getFile() : "(none)");

        // The length is narrowed to `int`. A value of 2^32, for example, becomes 0.
        RangeMetadata range = createRange(0, (int) arrayType.getLength());

        // Subscript lists come from `newNodeList`, so they are recorded for output.
        MdTuple c = newNodeList();
        c.addNode(range);

        // Java evaluates arguments left to right, so the array takes its id before its element
        // type is compiled. A newly built element node therefore gets a higher id and is written
        // after the array.
        meta = new CompositeTypeMetadata(nextId(),
                                         DwarfTag.ArrayType,
                                         key,
                                         null,
                                         arrayType.getElementTypeRef()
                                           .compile(this),
                                         arrayType.getSizeInBits(),
                                         arrayType.getAlignInBits(),
                                         file,
                                         location != null ? location.getLine() : 0,
                                         c,
                                         0);
        arrayTypeCache.put(key, meta);
        return meta;
      }

    /**
     * Mirrors `createArrayType`, with three differences: the element count gives the range,
     * `getDepth()` and `getPrecedence()` fill the size and alignment slots, and the `Vector` flag
     * bit is set.
     */
    public CompositeTypeMetadata createArrayTypeFrom(VectorType vectorType)
    throws MissingFileException, CompileException
      {
        String key = vectorType.getDisplayName();
        CompositeTypeMetadata meta = (CompositeTypeMetadata) arrayTypeCache.get(key);
        if (meta != null) {return meta;}

        SourceLocation location = vectorType.getLocation();
        FileMetadata file = fileFromPath(location != null ? location.getFile() : "(none)");

        RangeMetadata range = createRange(0, (int) vectorType.getElementCount());

        MdTuple c = newNodeList();
        c.addNode(range);

        meta = new CompositeTypeMetadata(nextId(),
                                         DwarfTag.ArrayType,
                                         key,
                                         null,
                                         vectorType.getElementType()
                                           .compile(this),
                                         vectorType.getDepth(),
                                         vectorType.getPrecedence(),
                                         file,
                                         location != null ? location.getLine() : 0,
                                         c,
                                         DebugFlag.Vector.getBit());
        arrayTypeCache.put(key, meta);
        return meta;
      }

    public CompositeTypeMetadata createEnumType(EnumTypeRef enumType)
    throws MissingFileException, CompileException
      {
        String key = enumType.getDisplayName();
        CompositeTypeMetadata meta = (CompositeTypeMetadata) arrayTypeCache.get(key);
        if (meta != null) {return meta;}

        SourceLocation location = enumType.getLocation();
        // The location is not null-checked here, unlike in the array builders, so an enum type
        // without a location throws `NullPointerException`.
        FileMetadata file = fileFromPath(location.getFile());

        MdTuple nodeList = newNodeList();
        List<EnumEntry> entries = enumType.getEnumType().getEntries();
        // Entries are deduplicated through `createNameValue`. Two enums that both have an entry
        // named `RED` with value 2 therefore share one node.
        for (EnumEntry entry : entries)
          {
            NameValueMetadata element = createNameValue(entry.getDisplayName(),
                                                        entry.getIntValue());
            nodeList.addNode(element);
          }

        meta = new CompositeTypeMetadata(nextId(),
                                         DwarfTag.Enumeration,
                                         key,
                                         null,
                                         enumType.getWrapped()
                                           .compile(this),
                                         enumType.getDepth(),
                                         enumType.getPrecedence(),
                                         file,
                                         location.getLine(),
                                         nodeList,
                                         0);
        arrayTypeCache.put(key, meta);
        return meta;
      }

    /**
     * Tuples made here get an id and are recorded in `nodeLists` for `writeTo`. The tuples built
     * directly with index -1 in `createStructType`, `createStructTypeFromDecl` and
     * `getCompositeNode` are not recorded in any list.
     */
    private MdTuple newNodeList()
      {
        MdTuple nodeList = new MdTuple(nextId());
        nodeLists.add(nodeList);
        return nodeList;
      }

    public CompositeTypeMetadata createStructType(StructType2 structType)
    throws MissingFileException, CompileException
      {
        final String key = structType.getDisplayName();
        CompositeTypeMetadata meta = (CompositeTypeMetadata) arrayTypeCache.get(key);
        if (meta != null) {return meta;}

        // The member tuple is created empty and filled by the loop below, after the struct node
        // already exists.
        MdTuple memberList = new MdTuple(-1);

        final StructDecl structDecl = structType.getStructDecl();

        final SourceLocation location = structType.getLocation();
        int line = location != null ? location.getLine() : 0;
        meta = new CompositeTypeMetadata(nextId(),
                                         DwarfTag.StructureType,
                                         structDecl.getName(),
                                         null,
                                         null,
                                         structType.getSizeInBits(),
                                         structType.getAlignInBits(),
                                         fileOf(structType.getScope()),
                                         line,
                                         memberList,
                                         0);
        // The node is cached before its fields are visited. Any request for the same display name
        // made while the fields are being built gets this node instead of starting a second build.
        arrayTypeCache.put(key, meta);

        for (VariableDeclaration field : (List<VariableDeclaration>) structDecl.fields)
          {
            final AbstractValue fieldType = field.getType();
            final SourceLocation fieldLocation = field.getLocation();
            FileMetadata fieldFile = fieldLocation != null ? fileFromPath(fieldLocation.getFile()) : null;
            int fieldLine = fieldLocation != null ? fieldLocation.getLine() : 0;
            final int offset = field.getSize();
            // Each field becomes a member node through `createMember`, which compiles the field
            // type. The member's scope is resolved from the field type's scope and may be null.
            memberList.addNode(createMember(field.getDisplayName(),
                                            fieldType,
                                            offset,
                                            fieldType.getDepth(),
                                            resolveType(fieldType.getScope()),
                                            fieldFile,
                                            fieldLine));
          }
        return meta;
      }

    /**
     * Members are never cached: each call adds a new node to `members`. The member takes its id
     * before `memberType` is compiled.
     */
    public DerivedTypeMetadata createMember(String name,
                                            AbstractValue memberType,
                                            int offset,
                                            int depth,
                                            ScopeMetadata scope,
                                            FileMetadata file,
                                            int line)
    throws MissingFileException, CompileException
      {
        DerivedTypeMetadata member = new DerivedTypeMetadata(nextId(),
                                                         memberType.compile(this),
                                                         DwarfTag.Member,
                                                         name,
                                                         offset,
                                                         depth,
                                                         scope,
                                                         file,
                                                         line);
        members.add(member);
        return member;
      }

    /**
     * The members here are the compiled output types themselves, not member nodes. The node is
     * cached only after every output has compiled, and the component's location is not
     * null-checked.
     */
    public IntegerNode createStructTypeFromDecl(ComponentDecl componentDecl)
    throws MissingFileException, CompileException
      {
        final String key = componentDecl.getDisplayName();
        CompositeTypeMetadata meta = (CompositeTypeMetadata) arrayTypeCache.get(key);
        if (meta != null) {return meta;}
        MdTuple memberList = new MdTuple(-1);
        NitroComponent component = componentDecl.getComponent();
        for (VariableDeclaration output : component.outputs)
          {
            IntegerNode typeMetadata = output.getType().compile(this);
            memberList.addNode(typeMetadata);
          }
        meta = new CompositeTypeMetadata(nextId(),
                                         DwarfTag.StructureType,
                                         component.getDisplayName(),
                                         null,
                                         null,
                                         componentDecl.getSizeInBits(),
                                         componentDecl.getAlignInBits(),
                                         fileFromPath(component.getLocation()
                                                               .getFile()),
                                         component.getLocation()
                                                  .getLine(),
                                         memberList,
                                         0);
        arrayTypeCache.put(key, meta);
        return meta;
      }

    public RangeMetadata createRange(int lo, int hi)
      {
        // The key uses hex bounds, so `(0, 10)` becomes `0-a`, and a bound of -1 appears as
        // `ffffffff`.
        String key = Integer.toHexString(lo) + "-" + Integer.toHexString(hi);
        RangeMetadata range = (RangeMetadata) rangeCache.get(key);
        if (range != null) {return range;}
        range = new RangeMetadata(nextId(), lo, hi);
        rangeCache.put(key, range);
        return range;
      }

    public NameValueMetadata createNameValue(String name, int value)
      {
        // The key joins name and value, so `("RED", 2)` becomes `RED-2`.
        String key = name + "-" + value;

        NameValueMetadata metadata = (NameValueMetadata) nameValueCache.get(key);
        if (metadata != null) {return metadata;}

        metadata = new NameValueMetadata(nextId(), name, value);
        nameValueCache.put(key, metadata);
        return metadata;
      }

    public SubroutineMetadata createSubroutineType(IrFunctionType functionType)
    throws MissingFileException, CompileException
      {
        String key = functionType.getDisplayName();
        SubroutineMetadata meta = (SubroutineMetadata) subroutineCache.get(key);
        if (meta != null) {return meta;}

        List<AbstractValue> paramTypes = functionType.getParamTypes();
        List<IntegerNode> mds = new ArrayList<>();
        // Parameters are compiled in order. The first null result returns null and caches nothing,
        // though parameter types already compiled stay in their own caches.
        for (AbstractValue paramType : paramTypes)
          {
            IntegerNode p = paramType.compile(this);
            if (p == null) {return null;}
            mds.add(p);
          }
        // The return type is compiled after `nextId()`, so a newly built return-type node gets a
        // higher id than the subroutine.
        SubroutineMetadata subroutineMetadata =
          new SubroutineMetadata(nextId(),
                                 functionType.getReturnType()
                                   .compile(this),
                                 mds);
        subroutineCache.put(key, subroutineMetadata);
        return subroutineMetadata;
      }

    /**
     * Pre-increment makes the first id 1. Each id comes from this counter, and `writeTo` sorts by
     * it, so output follows creation order.
     */
    private int nextId()
      {
        return ++idCounter;
      }

    public LocationMetadata createLocalVariable(SourceLocation location, ScopeContext scopeContext)
    throws MissingFileException, CompileException
      {
        // Returns null when the location is null, its file is blank, the scope context is null, or
        // the scope cannot be resolved.
        if (location == null || location.getFile()
                                        .isBlank()) {return null;}
        if (scopeContext == null) {return null;}

        ScopeMetadata scope = resolveType(scopeContext);

        if (scope == null) {return null;}

        String key = scope.index + "-" + location.getLine() + ":" + location.getColumn();
        LocationMetadata metadata = (LocationMetadata) localVarCache.get(key);
        if (metadata != null) {return metadata;}

        metadata = new LocationMetadata(nextId(),
                                        scope,
                                        location.getLine(),
                                        location.getColumn());

        localVarCache.put(key, metadata);
        return metadata;
      }

    private ScopeMetadata resolveType(ScopeContext scopeContext)
    throws MissingFileException, CompileException
      {
        // Lookups are by `ScopeContext` object, so a given context resolves to the same node on
        // later calls.
        if (scopeContext == null) {return null;}
        ScopeMetadata meta = (ScopeMetadata) resolvedTypeCache.get(scopeContext);
        if (meta != null) {return meta;}
        // function scopes are cached by createSubprogram instead
        if (scopeContext.hasFunction()) {meta = resolveBaseType(scopeContext);}
        else
          {
            // A failed build is not cached, so it is attempted again on the next call.
            meta = buildDerivedType(scopeContext);
            if (meta == null) {return null;}
            resolvedTypeCache.put(scopeContext, meta);
          }
        return meta;
      }

    /**
     * Each of these singleton nodes is created on first request, so its place in the id order
     * depends on when it is first asked for.
     */
    public DwarfVersionFlag getEmptyNode()
      {
        if (emptyNode == null) {emptyNode = new DwarfVersionFlag(nextId());}
        return emptyNode;
      }

    public DebugInfoVersionFlag getExprNode()
      {
        if (exprNode == null) {exprNode = new DebugInfoVersionFlag(nextId());}
        return exprNode;
      }

    /**
     * Calling this forces creation of both flag nodes. The composite node itself is written at the
     * top of `writeTo`, while the two flags are written in id order with the rest.
     */
    public ModuleFlagsNode getCompositeNode()
      {
        if (compositeNode != null) {return compositeNode;}
        MdTuple nodeList = new MdTuple(-1);
        nodeList.addNode(getEmptyNode());
        nodeList.addNode(getExprNode());
        compositeNode = new ModuleFlagsNode(nextId(), nodeList);
        return compositeNode;
      }

    public Identity getScopeNode()
      {
        if (scopeNode == null) {scopeNode = new Identity(nextId());}
        return scopeNode;
      }

    /**
     * The scope node is built first, so its id is lower than the module node's.
     */
    public IdentNode getModuleNode()
      {
        if (moduleNode == null)
          {moduleNode = new IdentNode(nextId(), getScopeNode());}
        return moduleNode;
      }

    /**
     * Resolves the parent before taking its own id, so each block's id is higher than its
     * parent's. For a block nested in a block inside a function, the result is block → block →
     * subprogram. If any ancestor fails to resolve, the result is null.
     */
    private ScopeMetadata buildDerivedType(ScopeContext scopeContext) throws MissingFileException, CompileException
      {
        final SourceLocation location = scopeContext.getNode();

        ScopeMetadata par = resolveType(scopeContext.getParent());
        if (par == null) {return null;}

        if (location != null)
          {
            FileMetadata file = fileFromPath(location.getFile());
            return new LexicalBlockMetadata(nextId(),
                                            par,
                                            file,
                                            location.getLine(),
                                            location.getColumn());
          }
        return new LexicalBlockMetadata(nextId(), par, null, 0, 0);
      }

    ScopeMetadata resolveBaseType(ScopeContext scopeContext) throws MissingFileException, CompileException
      {
        // The check runs only when assertions are enabled. Otherwise a null context fails on the
        // next line.
        assert Assertions.check(scopeContext != null);
        Function2 function = scopeContext.getFunction();
        if (function == null) {return null;}
        return createSubprogram(function);
      }

    /**
     * Subprograms are cached by `Function2` object. A null subroutine type returns null with
     * nothing cached.
     */
    SubprogramMetadata createSubprogram(Function2 function) throws MissingFileException, CompileException
      {
        final SourceLocation location = function.getLocation();

        SubprogramMetadata metadata = (SubprogramMetadata) subprogramCache.get(function);
        if (metadata != null) {return metadata;}

        final SubroutineMetadata subroutineMetadata = function.getFunctionType()
                                                              .compileSubroutine(this);
        if (subroutineMetadata == null) {return null;}

        if (location != null)
          {
            FileMetadata file = fileFromPath(location.getFile());
            // Captures the `compileUnit` field as it is at this moment. Subprograms built before a
            // compile unit is set keep null.
            metadata = new SubprogramMetadata(nextId(),
                                              function.getName(),
                                              subroutineMetadata,
                                              file,
                                              location.getLine(),
                                              compileUnit);
          }
        else
          {
            metadata = new SubprogramMetadata(nextId(),
                                              function.getName(),
                                              subroutineMetadata,
                                              null,
                                              0,
                                              compileUnit);
          }
        subprogramCache.put(function, metadata);
        return metadata;
      }

    /**
     * Each call adds a new, uncached entry to `variables`. The node is still built when the scope
     * does not resolve, with a null scope.
     */
    LocalVariableMetadata createFieldVariable(VariableDeclaration myVariableDeclaration)
    throws MissingFileException, CompileException
      {
        final SourceLocation location = myVariableDeclaration.getLocation();
        if (location == null) {return null;}

        ScopeMetadata scope = resolveType(myVariableDeclaration.getScope());

        FileMetadata file = fileFromPath(location.getFile());

        final AbstractValue type = myVariableDeclaration.getType();
        long flags = 0;
        // The `ObjectPointer` bit is set only when the type is a reference to a struct or
        // component type.
        if (type.isAnyReference())
          {
            AbstractValue wrapped = type.getWrapped();
            if (wrapped instanceof StructType2 || wrapped instanceof ComponentDecl)
              {flags |= DebugFlag.ObjectPointer.getBit();}
          }

        final IntegerNode typeMetadata = type.compile(this);
        // Passes 0 in the slot where `createParamVariable` passes the argument number.
        LocalVariableMetadata metadata = new LocalVariableMetadata(nextId(),
                                                                   myVariableDeclaration.getDisplayName(),
                                                                   0,
                                                                   scope,
                                                                   file,
                                                                   location.getLine(),
                                                                   typeMetadata,
                                                                   flags);
        variables.add(metadata);
        return metadata;
      }

    /**
     * Same steps as `createFieldVariable`, except the argument number is set from the argument
     * index.
     */
    LocalVariableMetadata createParamVariable(FunctionArgument arg)
    throws MissingFileException, CompileException
      {
        final SourceLocation location = arg.getLocation();
        if (location == null) {return null;}

        ScopeMetadata scope = resolveType(arg.getScope());

        FileMetadata file = fileFromPath(location.getFile());

        final AbstractValue type = arg.getType();
        final IntegerNode typeMetadata = type.compile(this);

        long flags = 0;
        if (type.isAnyReference())
          {
            AbstractValue wrapped = type.getWrapped();
            if (wrapped instanceof StructType2 || wrapped instanceof ComponentDecl)
              {flags |= DebugFlag.ObjectPointer.getBit();}
          }
        LocalVariableMetadata metadata = new LocalVariableMetadata(nextId(),
                                                                   arg.getName(),
                                                                   arg.getArgIndex() + 1,
                                                                   scope,
                                                                   file,
                                                                   location.getLine(),
                                                                   typeMetadata,
                                                                   flags);
        variables.add(metadata);
        return metadata;
      }

    /**
     * The name node is created only on the first call. Later calls change `compileUnit`, but the
     * name node keeps the first unit.
     */
    void setCompileUnit(CompileUnitMetadata unit)
      {
        compileUnit = unit;
        getNameNode(unit);
      }

    DebugCuNode getNameNode(CompileUnitMetadata unit)
      {
        if (nameNode == null) {nameNode = new DebugCuNode(nextId(), unit);}
        return nameNode;
      }

    /**
     * Three nodes are written first, in fixed order and outside the sort: name node, module node,
     * composite node. Only the current `compileUnit` is collected, so a unit that has been
     * replaced is not written.
     */
    public void writeTo(IrOutputStream out) throws IOException
      {
        List<PrintNode> list = new ArrayList<>();

        if (nameNode != null) {nameNode.write(out);}
        if (moduleNode != null) {moduleNode.write(out);}
        if (compositeNode != null) {compositeNode.write(out);}

        if (compileUnit != null) {list.add(compileUnit);}
        if (emptyNode != null) {list.add(emptyNode);}
        if (exprNode != null) {list.add(exprNode);}
        if (scopeNode != null) {list.add(scopeNode);}

        // Struct, enum, vector and component nodes are written from `arrayTypeCache`, and lexical
        // blocks from `resolvedTypeCache`.
        list.addAll(fileCache.values());
        list.addAll(subprogramCache.values());
        list.addAll(basicTypeCache.values());
        list.addAll(arrayTypeCache.values());
        list.addAll(rangeCache.values());
        list.addAll(nameValueCache.values());
        list.addAll(subroutineCache.values());
        list.addAll(typeCache.values());
        list.addAll(resolvedTypeCache.values());
        list.addAll(variables);
        list.addAll(nodeLists);
        list.addAll(localVarCache.values());
        list.addAll(members);

        // Sorting by id restores creation order. For example, an `int` with id 5 is written before
        // a pointer to it with id 6.
        list.sort(Comparator.comparingInt(node -> node.index));

        writeNodes(list, out);
      }

    private void writeNodes(Collection nodes, IrOutputStream out) throws IOException
      {
        // The raw collection is cast element by element. Every list passed in holds only
        // `PrintNode` values collected above.
        for (PrintNode node : (Collection<PrintNode>) nodes)
          {
            node.write(out);
          }
      }

    /**
     * Keys are absolute or as-given path strings, plus the placeholder key.
     */
    private final HashMap fileCache = new HashMap();

    private final HashMap basicTypeCache = new HashMap();

    /**
     * One display-name namespace shared by array, vector, enum, struct and component types.
     */
    private final HashMap arrayTypeCache = new HashMap();

    private final HashMap rangeCache = new HashMap();

    private final HashMap nameValueCache = new HashMap();

    private final HashMap subroutineCache = new HashMap();

    /**
     * Pointer and reference nodes, keyed by display name.
     */
    private final HashMap typeCache = new HashMap();

    /**
     * Lexical blocks keyed by `ScopeContext`. Function scopes are kept in `subprogramCache`
     * instead.
     */
    private final HashMap resolvedTypeCache = new HashMap();

    private final List nodeLists = new ArrayList();

    private final HashMap localVarCache = new HashMap();

    private final HashMap subprogramCache = new HashMap();

    /**
     * Variable and member nodes are kept in plain lists, because every call builds a new one.
     */
    private final List variables = new ArrayList();

    private final List members = new ArrayList();

    private CompileUnitMetadata compileUnit;

    private DwarfVersionFlag emptyNode;

    private DebugInfoVersionFlag exprNode;

    private Identity scopeNode;

    private IdentNode moduleNode;

    private ModuleFlagsNode compositeNode;

    private DebugCuNode nameNode;

    /**
     * The last id issued. It stays 0 until the first node is built.
     */
    private int idCounter = 0;

    private boolean absolutePaths;

  }
