/*
 * Note output adapter whose receiver and event sink are both the shared NoteSink instance.
 * emitNotes turns the current notes into keys and sends them to that sink with the given length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class NoteEditorAdapter extends NoteAdapterBase implements NoteOutput
{
	public static NoteEditorAdapter create(Node2 source, Project2 properties)
	{
		NoteEditorAdapter sink = new NoteEditorAdapter();
		sink.initialize(source, properties);
		sink.completeSetup();
		assert AssertUtil.verify(sink.isConsistent());
		return sink;
	}

	protected NoteEditorAdapter()
	{
	}

	protected final void initialize(Node2 source, Project2 targetPreset)
	{
		super.initAdapter(source, targetPreset);

		initAdapterFields();
	}

	/**
	 * @return the note sink
	 */
	public NoteSink getNoteSink()
	{
		return NoteSink.getInstance();
	}

	@Override
	protected void emitNotes(double length)
	{
		List<SourcePoint> notes = (List<SourcePoint>) getNotes();
		List keys = new ArrayList<>();

		for(SourcePoint note : notes)
		{
			// Adds one key per note, built from the note's own key with 0 and false; an empty note
			// list sends an empty key list.
			keys.add(note.toKey(note.getKey(), 0, false));
		}

		getNoteSink().sendNotes(keys, length);
	}

	@Override
	public NoteReceiver getReceiver()
	{
		return getNoteSink();
	}

	@Override
	public EventSink getEventSink()
	{
		return getNoteSink();
	}
}
