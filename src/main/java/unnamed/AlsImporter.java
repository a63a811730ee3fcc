/*
 * Reads a gzipped XML set with SAX and hands its elements to handler objects. The inner Handler
 * keeps mPath, a stack of open tag names, and mElements, a stack of frames that each pair a
 * handler with the depth at which it was pushed. Each start tag under the top frame's element goes
 * to that handler along with its path relative to that element. Each end tag goes to
 * handleElementEnd, unless it closes the handler's own element, in which case the frame is popped
 * and finished. Handlers register tracks and envelope targets by id and put off work with
 * runInStage. After parsing, read runs the deferred work stage by stage in ImportStage order.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.Transport;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.api.project.track.TrackGroup;
import com.drarovan.extensions.importer.als.elements.LiveSet;
import com.drarovan.extensions.importer.als.elements.XmlElement;
import com.drarovan.flt.document.api.document.ApiProject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Imports an Ableton Live set (.als: gzipped XML) into a project. The XML is read with SAX; each element handler
 * ({@link XmlElement}) gets the tags below its own element by their path relative to it, and may hand a
 * sub-element to a handler of its own ({@link #pushElement}). Work that needs the whole set (track settings,
 * notes, fades, envelopes) is put into {@link ImportStage}s, run in order after the file is read.
 */
public class AlsImporter {

    /** Reads the set into the project. A file that is not a Live set is refused. */
    public static void importSet(final File file, final ProjectDocument target) throws IOException,
            InvalidDocumentException {
        // ApiProject wraps the target document and is disposed in finally, even when reading
        // fails.
        final ApiProject project = new ApiProject(target);
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            // The set's own folder becomes the base for resolving relative sample paths.
            new AlsImporter(project, file.getAbsoluteFile().getParentFile()).read(in);
        } finally {
            project.dispose();
        }
    }

    public AlsImporter(final ApiProject project, final File baseDirectory) {
        mFactory = project.getFactory();
        mRootTrackGroup = project.getRootTrackGroup();
        mTransport = project.getTransport();
        mBaseDirectory = baseDirectory;
    }

    /** Reads the gzipped set and runs the stages of the import. */
    public void read(final InputStream gzippedXml) throws IOException, InvalidDocumentException {
        final InputStream xml;
        try {
            // The GZIPInputStream constructor reads the gzip header, so a file that is not gzipped
            // fails here with a ZipException.
            xml = new GZIPInputStream(gzippedXml);
        } catch (final ZipException e) {
            throw new InvalidDocumentException("Not an Ableton Live set (not gzipped): " + e.getMessage());
        }
        try {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            // The parser's secure-processing limits are turned on before any of the file is
            // parsed.
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.newSAXParser().parse(xml, new Handler());
        } catch (final SAXException | ParserConfigurationException e) {
            // Handler wraps handlers' IOExceptions in SAXException to pass them through SAX. They
            // are unwrapped here so that I/O failures stay IOExceptions and are not reported as
            // invalid documents.
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw new InvalidDocumentException("Not an Ableton Live set: " + e.getMessage());
        }
        // A file with the right root tag but no LiveSet child parses without error, so it is
        // refused here.
        if (!mSeenLiveSet) {
            throw new InvalidDocumentException("Not an Ableton Live set: no LiveSet element");
        }
        // mStage is set before a stage's work runs, so runInStage called during that work runs
        // work for this stage or an earlier one at once. The list is removed first, so it does not
        // grow while it is being run.
        for (final ImportStage stage : ImportStage.values()) {
            mStage = stage;
            final List work = (List) mStageWork.remove(stage);
            if (work != null) {
                for (int i = 0; i < work.size(); i++) {
                    ((Runnable) work.get(i)).run();
                }
            }
        }
    }

    public Factory getFactory() {
        return mFactory;
    }

    public Transport getTransport() {
        return mTransport;
    }

    public TrackGroup getRootTrackGroup() {
        return mRootTrackGroup;
    }

    /** The folder of the set, against which relative sample paths are resolved. */
    public File getBaseDirectory() {
        return mBaseDirectory;
    }

    /** Hands the element whose start tag is being handled, and everything below it, to the handler. */
    public void pushElement(final XmlElement element) {
        // The depth is the current path size, which already counts this element's own tag because
        // startElement pushes it first. Paths relative to the element therefore start below its
        // own tag.
        mElements.push(new Frame(element, mPath.size()));
    }

    /** Runs the work in the stage: at once when that stage has come, else when it comes. */
    public void runInStage(final Runnable work, final ImportStage stage) {
        // While the file is still being parsed (mStage is READ) all work is queued, including work
        // for READ itself, which runs when the loop reaches READ. Later, work for the stage now
        // running or an earlier one runs at once, and work for a later stage waits.
        if (stage.compareTo(mStage) <= 0 && mStage != ImportStage.READ) {
            work.run();
        } else {
            ((List) mStageWork.computeIfAbsent(stage, s -> new ArrayList<Runnable>())).add(work);
        }
    }

    public void registerTrack(final Track track, final int id) {
        // A second track registered with the same id replaces the first.
        mTracks.put(id, track);
    }

    public Track findTrack(final int id) {
        // Returns null when no track was registered under the id.
        return (Track) mTracks.get(id);
    }

    public void registerEnvelopeTarget(final int id, final EnvelopeTarget target) {
        mEnvelopeTargets.put(id, target);
    }

    public EnvelopeTarget findEnvelopeTarget(final int id) {
        return (EnvelopeTarget) mEnvelopeTargets.get(id);
    }

    /**
     * descendingIterator goes from the root tag down to the current one, and the first fromDepth
     * tags are skipped. For example, with the path root, LiveSet, Tracks, Track and a fromDepth of
     * 2, the result is "Tracks/Track".
     */
    private String relativePath(final int fromDepth) {
        final StringBuilder path = new StringBuilder();
        int depth = 0;
        for (final java.util.Iterator it = mPath.descendingIterator(); it.hasNext();) {
            final String tag = (String) it.next();
            if (++depth > fromDepth) {
                if (path.length() > 0) {
                    path.append('/');
                }
                path.append(tag);
            }
        }
        return path.toString();
    }

    private final class Handler extends DefaultHandler {
        @Override
        public void startElement(final String uri, final String localName, final String qName,
                final Attributes attributes) throws SAXException {
            // The tag is pushed first, so mPath.size() is this element's depth, with the root at
            // 1.
            mPath.push(qName);
            if (mPath.size() == 1) {
                // The SAXException thrown for a wrong root tag becomes an InvalidDocumentException
                // in read.
                if (!qName.equals("Ableton")) {
                    throw new SAXException("root element is " + qName);
                }
            } else if (mPath.size() == 2 && qName.equals("LiveSet")) {
                mSeenLiveSet = true;
                pushElement(new LiveSet(AlsImporter.this));
            } else if (!mElements.isEmpty()) {
                final Frame top = (Frame) mElements.peek();
                try {
                    // Only the top frame gets start tags, so once a handler pushes a sub-handler
                    // it no longer sees the tags inside that sub-element.
                    top.element.handleElement(relativePath(top.depth), attributes);
                } catch (final IOException e) {
                    throw new SAXException(e);
                }
            }
        }

        @Override
        public void endElement(final String uri, final String localName, final String qName) throws SAXException {
            if (!mElements.isEmpty()) {
                final Frame top = (Frame) mElements.peek();
                try {
                    // When the ending element is the frame's own, the frame is popped and
                    // finished. The parent handler, which saw this element's start tag, then gets
                    // its end with the path relative to the parent.
                    if (top.depth == mPath.size()) {
                        mElements.pop();
                        top.element.finish();
                        if (!mElements.isEmpty()) {
                            final Frame parent = (Frame) mElements.peek();
                            parent.element.handleElementEnd(relativePath(parent.depth));
                        }
                    } else {
                        top.element.handleElementEnd(relativePath(top.depth));
                    }
                } catch (final IOException e) {
                    throw new SAXException(e);
                }
            }
            // The tag is popped last, so relativePath still includes the element that is ending
            // while the handlers run.
            mPath.pop();
        }
    }

    /**
     * A handler paired with the path depth of the element it was pushed for.
     */
    private static final class Frame {
        final XmlElement element;
        final int depth;

        Frame(final XmlElement element, final int depth) {
            this.element = element;
            this.depth = depth;
        }
    }

    private final Factory mFactory;
    private final TrackGroup mRootTrackGroup;
    private final Transport mTransport;
    private final File mBaseDirectory;
    /**
     * Open tag names, with the current element on top.
     */
    private final Deque mPath = new ArrayDeque<String>();
    private final Deque mElements = new ArrayDeque<Frame>();
    private final Map mTracks = new HashMap<Integer, Track>();
    private final Map mEnvelopeTargets = new HashMap<Integer, EnvelopeTarget>();
    /**
     * Work waiting for each stage; read removes each list as it runs it.
     */
    private final Map mStageWork = new EnumMap<ImportStage, List<Runnable>>(ImportStage.class);
    /**
     * Stays READ while the file is parsed; only read's loop changes it.
     */
    private ImportStage mStage = ImportStage.READ;
    private boolean mSeenLiveSet;
}
