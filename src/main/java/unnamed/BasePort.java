package unnamed;

import java.util.Objects;

/**
 * The data of a port of a compiled program: its name, latency, index, kind, direction and color,
 * and for event and value ports the name and depth of the type it carries.
 */
public abstract class BasePort {
   private String name;
   private int latency;
   private int index;
   private ValueKind kind;
   private boolean input;
   private boolean output;
   private int color;
   private String description = "";
   private String typeName;
   private int depth;
   private boolean complete;

   protected BasePort() {
   }

   protected final void setup( final String name, final int latency, final int index, final ValueKind kind,
      final boolean input, final boolean output, final int color ) {
      this.name = name;
      this.latency = latency;
      this.index = index;
      this.kind = kind;
      this.input = input;
      this.output = output;
      this.color = color;
   }

   /** Called once the port has its values. */
   protected void complete() {
      complete = true;
   }

   /** Whether the port is set up: it has a name and a kind and goes in or out. */
   public boolean getState() {
      return complete && name != null && kind != null && (input || output);
   }

   public String getName() {
      return name;
   }

   public int getLatency() {
      return latency;
   }

   public int getIndex() {
      return index;
   }

   public ValueKind getKind() {
      return kind;
   }

   public boolean isInput() {
      return input;
   }

   public boolean isOutput() {
      return output;
   }

   public int getColor() {
      return color;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription( final String description ) {
      this.description = description;
   }

   public String getTypeName() {
      return typeName;
   }

   public void setTypeName( final String typeName ) {
      this.typeName = typeName;
   }

   public int getDepth() {
      return depth;
   }

   public void setDepth( final int depth ) {
      this.depth = depth;
   }

   /** The text the port is shown with: its name (the compiler gives it the port's {@code @name}). */
   public String getLabel() {
      return name;
   }

   /**
    * Whether the port carries a left and right channel. A compiled program gives each channel a port of its own
    * (a port array gives {@code name[i]}), so its ports carry one.
    */
   public boolean isStereo() {
      return false;
   }

   /** The id of the port's {@link PortLayout}. */
   public int getLayoutId() {
      return (isStereo() ? PortLayout.STEREO : PortLayout.MONO).getId();
   }

   public boolean isSameAs( final Port other ) {
      if (!(other instanceof BasePort)) {
         return false;
      }
      final BasePort o = (BasePort) other;
      return Objects.equals(name, o.name) && index == o.index && kind == o.kind && input == o.input
         && output == o.output && Objects.equals(typeName, o.typeName) && depth == o.depth;
   }

   @Override
   public String toString() {
      return name;
   }
}
