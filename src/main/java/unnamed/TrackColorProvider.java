/*
 * Turns each value it is given into a "track" Style that carries the color of that channel
 * document.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.ChannelDocument;

class TrackColorProvider implements ColorProvider {
	final AudioExportDialog owner;

	TrackColorProvider(AudioExportDialog dialog) {
		owner = dialog;
	}

	public Style trackColor(final ChannelDocument track) {
		return Style.of("track", track.getColor());
	}

	@Override
	public Style getColor(final Object v) {
		// Any value that is not a ChannelDocument fails here with a ClassCastException.
		return this.trackColor((ChannelDocument) v);
	}
}
