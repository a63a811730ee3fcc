package unnamed;

import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.flt.document.file.ClipFileFormat;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What a clip document offers to the library, the clipboard and the file writers. */
public interface ClipContent {
    ContentType getContentType();

    boolean isNoteSource();

    boolean hasContent();

    ClipContainer getCurrentClipRef();

    CollectionConsumer getSourceGroupNode();

    ClipFileFormat getFileType();

    String getTypeName();

    void setClipName(String name);

    Map collectMetaData();

    void applyMetaData(Map metaData) throws InvalidMetaDataValueException, MissingMetaDataValueException;

    List getSceneList();

    void applySelection(Set ids);

    /** Writes the clip as a standard MIDI file. */
    void exportToFile(File file, boolean excludeDrumNotes, boolean flattenNotes, boolean highQuality);
}
