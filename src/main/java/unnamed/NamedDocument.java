/*
 * Abstract document descriptor holding a name, label, category and extension, which are empty
 * strings until init sets them. init is final and stores its arguments as given, including nulls.
 * The context accessors and clone return a Cloner deep copy of this object. The host and
 * environment accessors return the shared DocumentKind.INSTANCE through getKind, so overriding
 * getKind changes both.
 */
package unnamed;

public abstract class NamedDocument extends com.drarovan.ramona.core.DeviceContext implements com.drarovan.flt.document.core.iface.DocumentInfo {
   protected String name = "";
   protected String label = "";
   protected String category = "";
   protected String extension = "";

   protected NamedDocument() {
   }

   protected final void init(String name, String label, String category, String extension) {
      this.name = name;
      this.label = label;
      this.category = category;
      this.extension = extension;
   }

   public NamedDocument copy() {
      return (NamedDocument)(new com.drarovan.ramona.core.Cloner()).cloneObject((NamedDocument)this);
   }

   public DocumentKind getKind() {
      return DocumentKind.INSTANCE;
   }

   public String getName() {
      return this.name;
   }

   @Override
   public String getLabel() {
      return this.label;
   }

   public String getCategory() {
      return this.category;
   }

   @Override
   public String getExtension() {
      return this.extension;
   }

   @Override
   public com.drarovan.ramona.core.DeviceContext getContext() {
      return this.copy();
   }

   @Override
   public Host getHost() {
      return this.getKind();
   }

   @Override
   public com.drarovan.ramona.core.ModelContext getModelContext() {
      return this.copy();
   }

   @Override
   public Environment getEnvironment() {
      return this.getKind();
   }

   @Override
   public Object clone() {
      return this.copy();
   }
}
