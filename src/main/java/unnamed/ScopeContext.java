/*
 * Forms a tree of compilation scopes. The root is built from the program configuration, flag lists
 * and argument list. Each child shares the root's symbol table, string-constant table and
 * statement list, and chains its bindings to its parent's. Per-scope settings fall back to the
 * nearest ancestor that sets them: type, node, label target, function, source location and device
 * name. Flags, pins and arguments are stored only at the root, so those queries delegate upward
 * until they reach it.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/** Nested compilation scope: labels, return and close state, declarations and root-level flags and arguments. */
public final class ScopeContext {
   private final EngineConfig               program;
   private final ModuleImporter          symbolTable;
   private final ScopeContext            parent;
   private final Scope bindings;
   private       AbstractValue                type           = null;
   private       boolean                marked         = false;
   private       String                 endLabel       = null;
   private       String                 startLabel     = null;
   private       NitroComponent                labelTarget    = null;
   private boolean      returnScope = false;
   private       boolean                closed         = false;
   private       String                 closeName;
   /**
    * Keyed by display name. declare only fills it on the root.
    */
   private final Hashtable              declarations   = new Hashtable();
   private final String                 scopeName;
   private final StringConstantTable items;
   private final List                   flags;
   private final List                   pinnedFlags;
   private final List                   arguments;
   /**
    * One list shared by every scope in the tree. It backs generateStatements and the counter used
    * by makeLabel.
    */
   private final List                   children;
   private String                 sourceLocation;
   private Function2                 function;
   private String                 deviceName;
   private SourceLocation node;

   /**
    * Root constructor. Only the root holds the flag, argument and pinned-flag lists.
    */
   ScopeContext(EngineConfig program, List flags, List arguments, List pinnedFlags) {
      bindings = new Scope(null);
      this.symbolTable = new ModuleImporter(this);
      items = new StringConstantTable();
      children = new ArrayList<>();
      this.program = program;
      parent = null;
      scopeName = "ROOT";
      this.flags = flags;
      this.arguments = arguments;
      this.pinnedFlags = pinnedFlags;
   }

   ScopeContext(ScopeContext parent, String scopeName) {
      this(parent, scopeName, null);
   }

   /**
    * Child constructor. The parent's symbol table, item table and children list are shared by
    * reference. The root-only lists are left null, and their accessors defer to the parent.
    */
   ScopeContext(ScopeContext parent, String scopeName, SourceLocation node) {
      this.program = parent.program;
      this.parent = parent;
      bindings = new Scope(parent.getBindings());
      this.symbolTable = parent.getSymbolTable();
      items = parent.items;
      children = parent.children;
      this.scopeName = scopeName;
      flags = null;
      pinnedFlags = null;
      arguments = null;
      this.node = node;
   }

   public Scope getBindings() {
      return bindings;
   }

   /**
    * Returns the nearest non-null node on the path toward the root, or null if no scope has one.
    */
   public SourceLocation getNode() {
      if (node != null) {
         assert Assertions5.check(!node.isEmpty());
         return node;
      }

      ScopeContext context = getParent();
      return context != null ? context.getNode() : null;
   }

   public void setNode(SourceLocation node) {
      this.node = node;
   }

   public AbstractValue getType() {
      return type != null ? type : (parent != null ? parent.getType() : null);
   }

   public void setType(AbstractValue type) {
      this.type = type;
   }

   public void mark() {
      assert Assertions5.check(!marked);
      marked = true;
   }

   /**
    * A closed scope stops the search. Above a closed scope, only that scope's own mark counts.
    */
   public boolean isInMarkedFrame() {
      if (marked) {
         return true;
      } else if (parent != null && !closed) {
         return parent.isInMarkedFrame();
      } else {
         return false;
      }
   }

   /**
    * Counts the marked scopes from this scope up to the root. For example, an unmarked root with a
    * marked child and a marked grandchild gives 2 at the grandchild.
    */
   public int markDepth() {
      int i = 0;
      if (parent != null) {
         i = parent.markDepth();
      }

      if (marked) {
         ++i;
      }

      return i;
   }

   public void setLabels(String startLabel, String endLabel) {
      assert Assertions5.check(this.startLabel == null);
      assert Assertions5.check(this.endLabel == null);
      this.startLabel = startLabel;
      this.endLabel = endLabel;
   }

   /**
    * Level 1 is the end label of the nearest marked scope, and each higher level moves one marked
    * scope further out. For example, if the grandchild is marked, the child is not and the root
    * is, labelAt(2) at the grandchild returns the root's end label.
    */
   public String labelAt(long l) {
      assert Assertions5.check(l >= 1L);
      assert Assertions5.check(l <= (long) markDepth());
      return marked && l == 1L ? endLabel : parent.labelAt(marked ? l - 1L : l);
   }

   /**
    * Returns the start label of the nearest marked scope. A marked scope must exist on the path to
    * the root.
    */
   public String getStartLabel() {
      return marked ? startLabel : parent.getStartLabel();
   }

   public void setLabelTarget(NitroComponent labelTarget) {
      this.labelTarget = labelTarget;
   }

   public NitroComponent getLabelTarget() {
      return labelTarget != null ? labelTarget : (parent != null ? parent.getLabelTarget() : null);
   }

   /**
    * True when this scope or any ancestor is flagged as a return scope.
    */
   public boolean isReturnScope() {
      return returnScope ? true : parent != null && parent.isReturnScope();
   }

   public void setReturnScope(boolean returnScope) {
      this.returnScope = returnScope;
   }

   public EngineConfig getProgram() {
      return program;
   }

   public ScopeContext getParent() {
      return parent;
   }

   public ScopeContext getRoot() {
      return parent != null ? parent.getRoot() : this;
   }

   boolean isRoot() {
      return parent == null;
   }

   ModuleImporter getImporter() {
      return getSymbolTable();
   }

   public ModuleImporter getSymbolTable() {
      return symbolTable;
   }

   public boolean ownerHasFlag() {
      return program.isAssertEnabled();
   }

   public boolean isClosed() {
      if (closed) {
         return true;
      } else {
         return parent != null ? parent.isClosed() : false;
      }
   }

   public void close() {
      assert Assertions5.check(!closed);
      closed = true;
   }

   /**
    * Allowed only once this scope itself has been closed.
    */
   public void setCloseName(String closeName) {
      assert Assertions5.check(closed);
      this.closeName = closeName;
   }

   /**
    * Returns the close name of the nearest scope that was itself closed.
    */
   public String getCloseName() {
      assert Assertions5.check(isClosed());
      if (closed) {
         assert Assertions5.check(closeName != null);
         return closeName;
      } else {
         return parent.getCloseName();
      }
   }

   /**
    * A second declaration with the same display name raises CheckException. Hashtable also rejects
    * a null name.
    */
   void declare(PropertyDeclaration declaration) throws CheckException {
      assert Assertions5.check(isRoot());
      if (declarations.containsKey(declaration.getDisplayName())) {
         throw new CheckException(declaration);
      } else {
         declarations.put(declaration.getDisplayName(), declaration);
      }
   }

   public Map getDeclarations() {
      return Collections.unmodifiableMap(declarations);
   }

   /**
    * Interns the name in the string-constant table shared by the whole tree.
    */
   StringConstant findItem(String name) {
      return items.intern(name);
   }

   void addStatement(DeclarationNode statement) {
      children.add(statement);
   }

   void generateItems(LlvmIrWriter writer) throws IOException {
      items.emitAll(writer);
   }

   void generateStatements(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
      for (DeclarationNode statement : (List<DeclarationNode>) children) {
         statement.generateCode(writer);
      }
   }

   /**
    * For example, "str" with three statements in the shared list gives ".str.3". The result
    * changes after each addStatement.
    */
   String makeLabel(String s) {
      return "." + s + "." + children.size();
   }

   /**
    * An index beyond the list, or a null entry, counts as no argument.
    */
   boolean hasArgument(int i) {
      if (parent != null) {
         return parent.hasArgument(i);
      } else {
         assert Assertions5.check(arguments != null);
         assert Assertions5.check(i >= 0);
         return arguments.size() <= i ? false : arguments.get(i) != null;
      }
   }

   Object getArgument(int i) {
      if (parent != null) {
         return parent.getArgument(i);
      } else {
         assert Assertions5.check(arguments != null);
         assert Assertions5.check(i >= 0);
         assert Assertions5.check(arguments.size() > i);
         assert Assertions5.check(arguments.get(i) != null);
         return arguments.get(i);
      }
   }

   /**
    * Indices beyond the pinned list default to true.
    */
   boolean isPinned(int i) {
      if (parent != null) {
         return parent.isPinned(i);
      } else {
         assert Assertions5.check(pinnedFlags != null);
         assert Assertions5.check(i >= 0);
         return pinnedFlags.size() <= i ? true : ((Boolean) pinnedFlags.get(i)).booleanValue();
      }
   }

   /**
    * Indices beyond the flag list default to true.
    */
   boolean getFlag(int i) {
      if (parent != null) {
         return parent.getFlag(i);
      } else {
         assert Assertions5.check(flags != null);
         assert Assertions5.check(i >= 0);
         return flags.size() <= i ? true : ((Boolean) flags.get(i)).booleanValue();
      }
   }

   String getSourceLocation() {
      if (sourceLocation != null) {
         return sourceLocation;
      } else {
         // The root falls back to a fixed placeholder text.
         return parent != null ? parent.getSourceLocation() : "(no source location)";
      }
   }

   void setSourceLocation(String sourceLocation) {
      assert Assertions5.check(sourceLocation != null && !sourceLocation.isBlank());
      this.sourceLocation = sourceLocation;
   }

   Function2 getFunction() {
      if (function != null) {
         return function;
      } else {
         return parent != null ? parent.getFunction() : null;
      }
   }

   void setFunction(Function2 function) {
      assert Assertions5.check(function != null);
      this.function = function;
   }

   /**
    * Checks only this scope. getFunction, by contrast, also searches the ancestors.
    */
   boolean hasFunction() {
      return function != null;
   }

   String getPrettyFunctionName() throws ResolveException {
      return computePrettyFunctionName2();
   }

   /**
    * Throws IllegalStateException when no scope on the path to the root has a function.
    */
   String computePrettyFunctionName2() throws ResolveException {
      Function2 function = getFunction();
      if (function == null) {
         throw new IllegalStateException("computePrettyFunctionName() can only be used within a function");
      } else {
         return function.getName();
      }
   }

   public void setDeviceName(String deviceName) {
      this.deviceName = deviceName;
   }

   public String getDeviceName() {
      if (deviceName != null) {
         return deviceName;
      } else {
         return parent != null ? parent.getDeviceName() : "(no device)";
      }
   }
}
