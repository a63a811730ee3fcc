/*
 * Note-related event kinds, each with a fixed integer code from 1 to 8, exposed through getCode
 * for numeric use.
 */
package unnamed;

enum NoteEventType
{
	INSTRUMENT_NOTE_START( 1 ),
	INSTRUMENT_NOTE_END( 2 ),
	AUDIO_NOTE_START( 3 ),
	AUDIO_NOTE_END( 4 ),
	NOTE_EXPRESSION( 5 ),
	AUDIO_WARP_MARKER( 6 ),
	ARRANGER_CLIP_FADE( 7 ),
	AUDIO_EVENT_FORMANT_RESOLUTION( 8 );

	public int getCode() {
		return code;
	}

	private NoteEventType(int code) {
		this.code = code;
	}

	private final int code;
}
