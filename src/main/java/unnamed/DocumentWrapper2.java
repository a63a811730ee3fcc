/*
 * Thin document subclass that only passes the wrapped document on to DocumentBase.
 */
package unnamed;

public class DocumentWrapper2 extends com.drarovan.ramona.core.DocumentBase {
   public DocumentWrapper2(final com.drarovan.flt.document.core.iface.Document document) {
      super(document);
   }
}
