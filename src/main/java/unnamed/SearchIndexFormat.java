/*
 * Abstract base for an index format. A subclass supplies its fields through defineFields during
 * construction, and the fields are then sorted by FileLoader.ORDER, so every position lookup
 * refers to that sorted order. The constructor also adds four default filters and passes the
 * stop-word list to addFields. Files are routed to a field by scanning for the first field whose
 * flags and name test accept the file's name, and tokens are turned into a bit mask over the
 * fields. Every metadata hook defaults to absent or no-op, so a subclass opts in by overriding it.
 */
package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public abstract class SearchIndexFormat
{
    private final String name;
    private final int minSize;
    private final int maxSize;

    /**
     * Assertions require a non-empty name and a maxSize of at least 4; minSize is stored
     * unchecked.
     */
    protected SearchIndexFormat(final String name, final int minSize, final int maxSize) {
        this.fields = new ArrayList();
        this.filters = new ArrayList();
        this.stopWords = new ArrayList();
        assert Assertions3.check(name != null);
        assert Assertions3.check(!name.isEmpty());
        assert Assertions3.check(maxSize >= 4);
        this.name = name;
        this.minSize = minSize;
        this.maxSize = maxSize;
        // The three lists must exist before this line because defineFields and the two calls after
        // it pass them to overridable methods that add to them.
        this.defineFields(this.fields);
        // Fields defined above take their positions from this sort, and getField, indexOfField and
        // the bits of matchFieldsMask all use those positions.
        Collections.sort(this.fields, FileLoader.ORDER);
        assert Assertions3.check(!this.fields.isEmpty());
        assert Assertions3.check(this.fields.size() <= 127);
        this.addDefaultFields(this.filters);
        this.addFields(this.stopWords);
    }

    /**
     * Merges the given entries into the field list through FileLoader.merge; the constructor calls
     * this with the stop-word list.
     */
    protected void addFields(final List fields) {
        FileLoader.merge(this.fields, fields);
    }

    public String getName() {
        return this.name;
    }

    public int getMinSize() {
        return this.minSize;
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    public Object createMetadata() {
        return null;
    }

    public Object readMetadata(final com.drarovan.base.io.MetadataReader reader) throws IOException {
        return null;
    }

    public void writeMetadata(final Object metadata, final com.drarovan.base.io.MetadataWriter writer) throws IOException {
    }

    public boolean supportsMetadata() {
        return false;
    }

    public final List getFields() {
        return Collections.unmodifiableList((List<?>)this.fields);
    }

    /**
     * Compares by identity rather than equals, so only the exact instance held in the list is
     * found; otherwise returns -1.
     */
    public final int indexOfField(final FileLoader field) {
        for (int i = 0; i < this.fields.size(); ++i) {
            if (this.fields.get(i) == field) {
                return i;
            }
        }
        return -1;
    }

    public final int getFieldCount() {
        return this.fields.size();
    }

    /** The number of file types an index of this format tells apart: its fields. */
    public final int getFileTypeCount() {
        return this.fields.size();
    }

    public final FileLoader getField(final int index) {
        return (FileLoader)this.fields.get(index);
    }

    /**
     * Returns the first field in sorted order that is indexed and accepts the file's name, so an
     * earlier field wins when several match; returns -1 if none does.
     */
    public int indexOfSearchableField(final FileEntry file) {
        final String name = file.getFileName();
        for (int i = 0; i < this.fields.size(); ++i) {
            final FileLoader field = (FileLoader)this.fields.get(i);
            if (field.isIndexed() && field.matchesName(name)) {
                return i;
            }
        }
        return -1;
    }

    public final int indexOfFilterField(final FileEntry file) {
        final String name = file.getFileName();
        for (int i = 0; i < this.fields.size(); ++i) {
            final FileLoader field = (FileLoader)this.fields.get(i);
            if (field.isFilterable() && field.matchesName(name)) {
                return i;
            }
        }
        return -1;
    }

    protected abstract void defineFields(final Collection p0);

    protected void addDefaultFields(final Collection filters) {
        filters.add(TagFilter.create());
        filters.add(CategoryFilter.create());
        filters.add(CreatorFilter.create());
        filters.add(LocationFilter.create());
    }

    public boolean hasFilter(final SearchFilter filter) {
        return this.filters.contains(filter);
    }

    public FileTreeReader createReader(final FileSource source, final NativeMemoryBlock data) {
        return new FileTreeReader(source, data);
    }

    public List getFilters() {
        return Collections.unmodifiableList((List<?>)this.filters);
    }

    public boolean isSearchable() {
        return true;
    }

    public boolean hasFileMetadata() {
        return false;
    }

    /**
     * Reached only if a subclass reports hasFileMetadata without overriding this; with assertions
     * on, the assert fails first, and otherwise the exception names the concrete class.
     */
    public Object readMetadataForFile(final FileEntry entry) throws IOException, MetadataException {
        assert Assertions3.check(this.hasFileMetadata());
        throw new IllegalStateException("SearchIndexFormat should have overridden readMetadataForFile if it supports metadata for a file" + this.getClass().getName());
    }

    public boolean acceptsMetadata(final Object metadata) {
        return false;
    }

    /**
     * The size passes through unchanged, so adjustSize(m, 512) returns 512, but the assertion
     * needs acceptsMetadata(m), which is false by default.
     */
    public int adjustSize(final Object metadata, final int size) {
        assert Assertions3.check(this.acceptsMetadata(metadata));
        return size;
    }

    /**
     * Metadata entries are written only for non-null metadata, and with the default getTokens the
     * writer receives null tokens.
     */
    protected void writeField(final FileEntry entry, final int valueIndex, final Object metadata, final FieldWriter writer) throws IOException {
        writer.write(entry.getFileName(), valueIndex, this.getTokens(entry, metadata));
        if (metadata != null) {
            this.writeMetadataEntries(metadata, writer);
        }
    }

    protected String[] getTokens(final FileEntry entry, final Object metadata) {
        return null;
    }

    protected void writeMetadataEntries(final Object metadata, final FieldWriter writer) throws IOException {
        assert Assertions3.check(this.acceptsMetadata(metadata));
    }

    /**
     * Only the token is lower-cased before the prefix test against each stop word as stored; with
     * "the" stored, "Theory" becomes "theory" and returns true.
     */
    public boolean startsWithStopWord(final String token) {
        final String lowerToken = token.toLowerCase();
        for (final String word : (List<String>) this.stopWords) {
            if (lowerToken.startsWith(word)) {
                return true;
            }
        }
        return false;
    }

    public Collection getSynonyms(final String token) {
        return SynonymTable.get(token);
    }

    public boolean hasSynonym(final String token) {
        return SynonymTable.contains(token);
    }

    // Bit i of the result is set when field i matches the token.
    public int matchFieldsMask(final String token) {
        final String textLC = token.toLowerCase();
        final List fields = this.getFields();
        // Fewer than 31 fields keeps every bit inside a positive int.
        assert Assertions3.check(fields.size() < 31);
        int flags = 0;
        int flagVal = 1;
        for (final FileLoader f : (List<FileLoader>) fields) {
            if (f.matchesAbbreviation(textLC) || f.matchesAlias(textLC)) {
                flags |= flagVal;
            }
            // With three fields where only the first and third match, flags ends as 1 | 4 = 5.
            flagVal <<= 1;
        }
        return flags;
    }

    public boolean isRecoverable(final IOException e) {
        return false;
    }

    public boolean acceptsStack(final Stack stack) {
        return false;
    }

    public void reset(final FileEntry file) {
    }

    private final List fields;
    private final List filters;
    private final List stopWords;
}
