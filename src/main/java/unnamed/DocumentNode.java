/*
 * Document tree node that exposes its first child and geometry. It is visible by default and gets
 * its channel document view through adapt.
 */
package unnamed;

import com.drarovan.base.geom.Geometry;
import com.drarovan.flt.document.core.iface.ChannelDocument;

public interface DocumentNode extends Adaptable
{

	ChildNode firstChild();

	default boolean isHidden()
	{
		return false;
	}

	default ChannelDocument asChannelDocument()
	{
		return adapt(ChannelDocument.class);
	}

	Geometry getGeometry();
}
