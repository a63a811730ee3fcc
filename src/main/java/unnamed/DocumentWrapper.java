/*
 * Subclass of DocumentHolder that only passes the given document to the superclass constructor.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.ramona.core.DocumentHolder;

public class DocumentWrapper extends DocumentHolder
{
	public DocumentWrapper(Document source)
	{
		super(source);
	}
}
