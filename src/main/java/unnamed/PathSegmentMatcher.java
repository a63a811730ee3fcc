/*
 * Non-recursive visitor filter that checks a tree walk against a path split into segments. At each
 * depth it compares the current entry's name with the segment at that depth, narrowing the match
 * until the final segment matches.
 */
package unnamed;

public class PathSegmentMatcher extends FileVisitorBase {

	private final String[]		segments;
	private final FileTreeReader	cursor;

	public PathSegmentMatcher(String[] aSegments, FileTreeReader aCursor) {
		assert (Assertions3.check(aSegments != null));
		assert (Assertions3.check(aSegments.length > 0));
		assert (Assertions3.check(aCursor != null));
		segments = aSegments;
		cursor = aCursor;
	}

	public PathSegmentMatcher(String aPath, FileTreeReader aTree) {
		// The path is split on "/" so each depth of the walk lines up with one segment.
		this(StringUtil.split(aPath, "/"), aTree);
	}

	@Override
	public void close() {

	}

	@Override
	protected boolean isRecursive() {
		return false;
	}

	@Override
	protected FileMatchMode matchSegment(FileMatchMode aSoFar) {
		// Only a still-partial match is refined; results that are already decided pass through
		// untouched.
		if (aSoFar != FileMatchMode.MATCHES_SOME_FILES_IN_DIRECTORY) {
			return aSoFar;
		}
		final int pos = cursor.getDepth();
		assert (Assertions3.check(pos < segments.length));
		final String current = segments[pos];
		final boolean matches = cursor.getCurrentEntry().getName().equals(
				current);

		if (!matches) {
			return FileMatchMode.MATCHES_NO_FILES_IN_DIRECTORY;
		} else if (pos + 1 == segments.length) {
			return FileMatchMode.MATCHES_ALL_FILES_IN_DIRECTORY;
		} else {
			return FileMatchMode.MATCHES_SOME_FILES_IN_DIRECTORY;
		}
	}

	@Override
	protected void reset() {

	}

}
