/*
 * Parses script source into a root node that holds the top-level declarations, then drives them
 * through the compile phases. Input arrives as bytes, a Reader or a FileEntry, and all of it
 * passes through the ANTLR lexer and grammar parser with a collecting error listener. Failures
 * surface as ScriptParseException. After parsing, check binds each declaration to the context,
 * validate resolves, finishAll finishes and emit writes LLVM IR. Unless raw mode is set, each
 * phase first does module or symbol-table work, then visits the children in list order.
 */
package unnamed;

import com.drarovan.base.io.ReaderMode;
import com.drarovan.base.io.Readers;
import com.drarovan.base.io.IrOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.BufferedTokenStream;

public class ScriptParser extends Node {
   // decoding key bytes (placeholder)
   private static byte[] packedBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
   /**
    * Shared by every parse call and built once in the static block from a built-in key and two
    * keys over packedBytes.
    */
   public static SourceDecoder decoder;
   private final List children;
   private ModuleDefinition resolver;
   /**
    * When true, the phases skip the module resolver, the symbol table and the debug metadata, and
    * only visit the children.
    */
   private boolean rawMode = false;
   static final boolean assertionsDisabled;

   static {
      assertionsDisabled = !ScriptParser.class.desiredAssertionStatus();
      decoder = new SourceDecoder(new DecodingKey[]{DecodingKeys.builtIn(), new ByteArrayKey(packedBytes, 0), new ByteArrayKey(packedBytes, packedBytes.length * 2)}, 2);
   }

   public static ScriptParser parseBytes(byte[] bytes, String sourceName) throws IOException {
      // Bytes the decoder recognises as encoded are decoded first; any other bytes are read as
      // UTF-8 text.
      return decoder.isEncoded(bytes)?parseReader(decodeStream(bytes), sourceName):parseReader(new InputStreamReader(new ByteArrayInputStream(bytes), StandardCharsets.UTF_8), sourceName);
   }

   public static ScriptParser parseReader(Reader reader, String sourceName) throws IOException {
      ScriptParser result;
      try {
         result = parseTokens(new BufferedTokenStream(new ScriptLexer(new ANTLRInputStream(reader))), sourceName);
      } finally {
         // The reader is closed whether parsing returns or throws. A failing close is ignored so
         // it cannot replace the parse result or the parse exception.
         try {
            reader.close();
         } catch (IOException ignored) {
            ;
         }

      }

      return result;
   }

   public static ScriptParser parseFile(FileEntry entry, boolean absolutePath) throws IOException {
      String sourceName;
      // A file-backed entry is named by its absolute path or its path as given; an entry without a
      // file uses its display name. Both exits parse with that name.
      resolved: {
         File file = entry.getFile();
         if(file != null) {
            if(absolutePath) {
               sourceName = file.getAbsolutePath();
               break resolved;
            }

            sourceName = file.getPath();
         } else {
            sourceName = entry.getDisplayName();
         }

         return parseSource(entry, sourceName);
      }

      return parseSource(entry, sourceName);
   }

   public static ScriptParser parseSource(FileEntry entry, String sourceName) throws IOException {
      return parseReader(Readers.open(entry, StandardCharsets.UTF_8, ReaderMode.DEFAULT), sourceName);
   }

   private static ScriptParser parseTokens(BufferedTokenStream tokens, String sourceName) {
      try {
         ScriptGrammarParser parser = new ScriptGrammarParser(tokens);
         parser.sourceName = sourceName;
         parser.setTrimParseTree(true);
         ParseErrorCollector errorListener = new ParseErrorCollector();
         // Removing ANTLR's default console listener means syntax errors reach only the collector
         // instead of standard error.
         parser.removeErrorListeners();
         parser.addErrorListener(errorListener);

         ParseResult parseResult;
         try {
            parseResult = parser.parseScript();
         } catch (SyntaxException e) {
            throw new ScriptParseException(sourceName, e.getLine(), e.getColumn(), e.getMessage());
         } catch (NumberFormatException e) {
            throw new ScriptParseException(sourceName, 0, 0, e.getMessage());
         }

         // The parse can also report failure through its result instead of throwing, and that case
         // also carries no position.
         if(parseResult.exception != null) {
            throw new ScriptParseException(sourceName, 0, 0, parseResult.exception.getMessage());
         } else {
            return parseResult.script;
         }
      } catch (Throwable thrown) {
         // Every throwable, including the ScriptParseException built above, is rethrown unchanged,
         // so checked exceptions escape without a throws clause.
         throw sneakyThrow(thrown);
      }
   }

   private static Reader decodeStream(byte[] bytes) throws IOException {
      return decoder.openReader(new ByteArrayInputStream(bytes));
   }

   ScriptParser(List children) {
      this.children = children;
   }

   @Override
   public void writeTo(IrOutputStream output) throws IOException {
      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         DeclarationNode declaration = (DeclarationNode)iterator.next();
         declaration.writeTo(output);
      }

   }

   @Override
   public void check(ScopeContext context) throws DuplicateTypeException, CheckException {
      // The superclass check runs first, then each declaration is bound to this node's context.
      super.check(context);
      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         DeclarationNode declaration = (DeclarationNode)iterator.next();
         declaration.bindTo(this.getContext());
      }

   }

   @Override
   protected void validate() throws ResolveException, CompileException {
      // The module definition and the symbol table are resolved before any declaration resolves.
      if(!this.rawMode) {
         this.resolver = new ModuleDefinition(this.getContext().getProgram());
         this.resolver.attachContext(this.getContext());
         this.resolver.finish();
         this.getContext().getSymbolTable().resolveAll();
      }

      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         DeclarationNode declaration = (DeclarationNode)iterator.next();
         declaration.resolve();
      }

   }

   /**
    * Returns this so calls can chain; compile() delegates here.
    */
   public ScriptParser finishAll() throws ResolveException, CompileException {
      if(!this.rawMode) {
         this.getContext().getSymbolTable().finishAll();
      }

      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         DeclarationNode declaration = (DeclarationNode)iterator.next();
         declaration.finish();
      }

      return this;
   }

   void emit(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
      // Debug metadata gets a compile unit named after the source file. The composite and module
      // nodes are fetched only for their side effects, and their results are discarded.
      if(!this.rawMode) {
         DebugInfoBuilder metadata = writer.getMetadata();
         metadata.setCompileUnit(metadata.createCompileUnit(this.getSourceInfo().getFileName()));
         metadata.getCompositeNode();
         metadata.getModuleNode();
         writer.writeSourceFilename(this.getSourceInfo().getFileName());
      }

      ScopeContext context = this.getContext();
      // The program is set on the writer in both modes, before anything is generated.
      writer.setProgram(context.getProgram());
      if(!this.rawMode) {
         context.generateItems(writer);
         context.generateStatements(writer);
         ModuleDefinition moduleResolver = this.resolver;
         // The resolver is still null if validate never ran, or if it ran in raw mode.
         if(moduleResolver != null) {
            moduleResolver.writeIntrinsics(writer);
            moduleResolver.writeStructs(writer);
         }

         context.getSymbolTable().emitAll(writer);
      }

      // Declarations emit their own code last, after the context items, statements, intrinsics,
      // structs and symbols.
      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         DeclarationNode declaration = (DeclarationNode)iterator.next();
         declaration.generateCode(writer);
      }

   }

   /**
    * Copying is unsupported, so clone() also throws this IllegalStateException.
    */
   @Override
   public Node copyUnsupported() {
      throw new IllegalStateException("Not cloneable");
   }

   public void setRawMode(boolean rawMode) {
      this.rawMode = rawMode;
   }

   /**
    * Returns the first child that is a NitroComponent; an empty list or one without such a child
    * throws NoComponentException.
    */
   public NitroComponent findFirstOfType() throws NoComponentException {
      Iterator iterator = this.children.iterator();

      DeclarationNode declaration;
      do {
         if(!iterator.hasNext()) {
            throw new NoComponentException();
         }

         declaration = (DeclarationNode)iterator.next();
      } while(!(declaration instanceof NitroComponent));

      return (NitroComponent)declaration;
   }

   @Override
   public Node compile() throws ResolveException, CompileException {
      return this.finishAll();
   }

   @Override
   public Object clone() {
      return this.copyUnsupported();
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
      // unchanged and the method never returns normally.
      throw (T) thrown;
   }
}
