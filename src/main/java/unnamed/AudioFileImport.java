/*
 * Scans every source entry with the scanner chosen for the import context while constructing,
 * keeping all found files in entry order, and inserts them into the target at the stored index
 * when load runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class AudioFileImport extends ProjectAction {

	private final List loadedFiles;
	private final AudioFileTarget source;
	private final int index;

	public AudioFileImport(Project2 project, Collection collection, ImportContext context, AudioFileTarget target, int i) {
		super(project);
		loadedFiles = new ArrayList();
		assert PreconditionChecks.checkArgument(target != null);
		source = target;
		index = i;
		for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
			SourceEntry entry = (SourceEntry) iterator.next();
			addPath(entry.getPath());
			List list = AudioFileScanner.forContext(context).scan(entry);
			loadedFiles.addAll(list);
		}

	}

	@Override
	public String getName() {
		return source.getName();
	}

	/**
	 * Left empty, so the constructor's per-entry addPath calls record nothing.
	 */
	@Override
	protected void addPath(FilePath path) {
	}

	@Override
	protected ActionType getType() {
		return ActionType.AUDIO_FILE;
	}

	@Override
	protected void load() {
		source.insertFiles(loadedFiles, index);
	}

}
