/*
 * Resolves URIs, or strings that hold them, to VFS files on top of a single abstract lookup,
 * findFile. A null lookup result and an unparsable string both become a ResolveException.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

public interface UriResolver {
   default VfsFile resolve(URI uri) throws ResolveException {
      VfsFile file = this.findFile(uri);
      if (file == null) {
         throw new ResolveException("Cannot resolve the URI " + uri + " to a VFSFile");
      } else {
         return file;
      }
   }

   /**
    * A parse failure keeps the URISyntaxException as its cause, while a null lookup result is
    * reported by resolve.
    */
   default VfsFile resolveString(String uri) throws ResolveException {
      try {
         return this.resolve(com.drarovan.base.io.UriParser.parse(uri));
      } catch (URISyntaxException e) {
         throw new ResolveException("Cannot resolve the URI " + uri + " to a VFSFile", e);
      }
   }

   VfsFile findFile(URI uri);
}
