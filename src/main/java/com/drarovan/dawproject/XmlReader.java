/*
 * Rebuilds the object tree from XML by reflection, mirroring XmlWriter's naming rules. read parses
 * the stream and takes the root's class from its tag. fromElement then creates each object and
 * fills its fields from attributes, from named or typed child elements, or, for a timeline, from
 * the element's own children. Reference fields are only queued while the tree is built, and each
 * object with an id is recorded in mById; once the whole tree exists, resolveReferences sets each
 * queued field to its target. The three maps belong to one reader, so every read call gets a fresh
 * reader.
 */
package com.drarovan.dawproject;

import com.drarovan.dawproject.device.BuiltinDevice;
import com.drarovan.dawproject.device.Device;
import com.drarovan.dawproject.device.EqBand;
import com.drarovan.dawproject.device.Equalizer;
import com.drarovan.dawproject.device.Plugin;
import com.drarovan.dawproject.device.Vst2Plugin;
import com.drarovan.dawproject.device.Vst3Plugin;
import com.drarovan.dawproject.timeline.Audio;
import com.drarovan.dawproject.timeline.BoolPoint;
import com.drarovan.dawproject.timeline.Clip;
import com.drarovan.dawproject.timeline.ClipSlot;
import com.drarovan.dawproject.timeline.Clips;
import com.drarovan.dawproject.timeline.EnumPoint;
import com.drarovan.dawproject.timeline.IntegerPoint;
import com.drarovan.dawproject.timeline.Lanes;
import com.drarovan.dawproject.timeline.Marker;
import com.drarovan.dawproject.timeline.Markers;
import com.drarovan.dawproject.timeline.Note;
import com.drarovan.dawproject.timeline.Notes;
import com.drarovan.dawproject.timeline.Point;
import com.drarovan.dawproject.timeline.Points;
import com.drarovan.dawproject.timeline.RealPoint;
import com.drarovan.dawproject.timeline.TimeSignaturePoint;
import com.drarovan.dawproject.timeline.Timeline;
import com.drarovan.dawproject.timeline.Warp;
import com.drarovan.dawproject.timeline.Warps;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/** Reads what {@link XmlWriter} writes back into objects, resolving the references by id at the end. */
public class XmlReader {

    /**
     * Every class an element tag may name; a tag that is not one of these simple names fails with
     * "Unknown element", so a new model class must be added here before it can be read.
     */
    private static final Class[] TYPES = {Project.class, Application.class, Transport.class, Arrangement.class,
        Scene.class, Track.class, FolderTrack.class, Parameter.class, BoolParameter.class, RealParameter.class,
        EnumParameter.class, IntegerParameter.class, TimeSignatureParameter.class, Send.class, FileReference.class,
        AutomationTarget.class, Metadata.class, Device.class, BuiltinDevice.class, Equalizer.class, EqBand.class,
        Plugin.class, Vst2Plugin.class, Vst3Plugin.class, Timeline.class, Lanes.class, Clips.class, Clip.class,
        ClipSlot.class, Notes.class, Note.class, Audio.class, Warps.class, Warp.class, Points.class, Point.class,
        RealPoint.class, BoolPoint.class, EnumPoint.class, IntegerPoint.class, TimeSignaturePoint.class,
        Markers.class, Marker.class};

    /**
     * Simple class name to class, built per reader from TYPES; if two classes shared a simple
     * name, only the later one would stay.
     */
    private final Map<String, Class> mTypes = new HashMap<>();
    /**
     * Each Referencable read so far, keyed by its xmlId; if two objects carry the same id, the
     * later one replaces the earlier.
     */
    private final Map<String, Object> mById = new HashMap<>();
    /**
     * Each entry is {owner object, field, id text}; references are queued because a target may
     * come later in the document than the field that points at it.
     */
    private final List<Object[]> mPendingRefs = new ArrayList<>();

    /**
     * Private, so read is the only entry point and each parse gets empty id and reference maps.
     */
    private XmlReader() {
        for (final Class type : TYPES) {
            mTypes.put(type.getSimpleName(), type);
        }
    }

    /**
     * Builds the full tree, checks the root's class, then resolves references, so a wrong root
     * type fails before any id is looked up; parser, SAX and reflection errors are rethrown as
     * IOException.
     */
    public static <T> T read(final InputStream in, final Class<T> rootType) throws IOException {
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Turns on the parser's secure-processing limits before the document is parsed.
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            final Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
            final XmlReader reader = new XmlReader();
            final Object result = reader.fromElement(root);
            // The root tag may name any known class; for example, reading a <Track> root with
            // rootType Project fails here with "Expected Project but found Track".
            if (!rootType.isInstance(result)) {
                throw new IOException("Expected " + rootType.getSimpleName() + " but found " + root.getTagName());
            }
            // Runs only now, because mById is complete only after every element has been read.
            reader.resolveReferences();
            return rootType.cast(result);
        } catch (final ParserConfigurationException | SAXException | ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    /**
     * Takes the class from the element's own tag; used for the root, for list items and for
     * children named after a subclass rather than the field.
     */
    private Object fromElement(final Element element) throws IOException, ReflectiveOperationException {
        final Class type = mTypes.get(element.getTagName());
        if (type == null) {
            throw new IOException("Unknown element " + element.getTagName());
        }
        return fromElement(element, type);
    }

    /**
     * Uses XmlWriter's field list (superclass fields first) and its names, so any change to naming
     * on the writing side must be made here too.
     */
    private Object fromElement(final Element element, final Class type) throws IOException, ReflectiveOperationException {
        // Needs a public no-argument constructor; a Referencable made here draws a fresh id from
        // Referencable's counter, which the id attribute then replaces, since xmlId is read as a
        // plain field.
        final Object object = type.getConstructor().newInstance();
        // the child elements read into fields; in a timeline the others are the items of its list
        final List<Element> read = new ArrayList<>();
        // Set only for a timeline's list field, whose items are read last from whatever children
        // remain unclaimed.
        Field itemsField = null;
        for (final Field field : XmlWriter.fieldsOf(type)) {
            final String name = XmlWriter.xmlName(field);
            // A missing attribute leaves the reference null; a present one is only queued here.
            if (field.isAnnotationPresent(Referencable.Ref.class)) {
                if (element.hasAttribute(name)) {
                    mPendingRefs.add(new Object[] {object, field, element.getAttribute(name)});
                }
            } else if (XmlWriter.isPlain(field.getType())) {
                // A missing attribute keeps the constructor's value; for example, a <Project>
                // without version keeps CURRENT_VERSION.
                if (element.hasAttribute(name)) {
                    field.set(object, parsePlain(field.getType(), element.getAttribute(name)));
                }
            } else {
                // a missing element leaves the field as the object was made
                final boolean list = Collection.class.isAssignableFrom(field.getType());
                // In a timeline the list items are the element's own children, so they wait until
                // every other child field has claimed its element.
                if (list && XmlWriter.holdsItems(object)) {
                    itemsField = field;
                    continue;
                }
                // The element named after the field comes first, for example <Transport> for the
                // transport field.
                final Element named = child(element, XmlWriter.elementName(field));
                // Failing that, a non-list field takes the first child whose tag names a class the
                // field can hold, for example <Notes> for Clip.content; a list is found only by
                // its field name.
                final Element wrapper = named != null || list ? named : childOfType(element, field.getType());
                if (wrapper == null) {
                    continue;
                }
                // Recorded so that items() does not read this element again as a list item.
                read.add(wrapper);
                if (list) {
                    // The list from the constructor is replaced by a new list of the wrapper's
                    // children.
                    field.set(object, items(wrapper, read));
                } else if (named == null) {
                    // The tag is a class name, so the class comes from mTypes; for example,
                    // <Audio> gives an Audio for a Timeline field.
                    field.set(object, fromElement(wrapper));
                } else {
                    // The tag is the field's name, so the field's declared type is built.
                    field.set(object, fromElement(wrapper, field.getType()));
                }
            }
        }
        // Runs after the loop, so read already holds every element that other fields claimed, such
        // as <Target> in a Points element.
        if (itemsField != null) {
            itemsField.set(object, items(element, read));
        }
        // Registered after the fields are filled, so the key is the id from the file whenever one
        // was present.
        if (object instanceof Referencable) {
            mById.put(((Referencable) object).xmlId, object);
        }
        return object;
    }

    /** The objects of the child elements of a list's element, leaving out those read into other fields. */
    private List items(final Element list, final List<Element> read) throws IOException, ReflectiveOperationException {
        final List items = new ArrayList();
        // Walks the children in document order, so list order is kept; text and whitespace nodes
        // are skipped.
        for (Node node = list.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && !read.contains(node)) {
                items.add(fromElement((Element) node));
            }
        }
        return items;
    }

    /**
     * Fails on the first id that names no object, or names an object of the wrong class, for
     * example a Track.outputTrack id that belongs to a Scene.
     */
    private void resolveReferences() throws IOException, IllegalAccessException {
        for (final Object[] ref : mPendingRefs) {
            final Field field = (Field) ref[1];
            final Object target = mById.get(ref[2]);
            if (target == null || !field.getType().isInstance(target)) {
                throw new IOException("Invalid reference " + ref[2] + " in " + field);
            }
            field.set(ref[0], target);
        }
    }

    /**
     * Searches direct children only; a null name matches the first child element of any tag.
     */
    private static Element child(final Element parent, final String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (name == null || ((Element) node).getTagName().equals(name))) {
                return (Element) node;
            }
        }
        return null;
    }

    /** The first child element named after a class that a field of the given type can hold. */
    private Element childOfType(final Element parent, final Class type) {
        // Direct children only, in document order; tags not in mTypes are skipped here rather than
        // rejected.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                final Class known = mTypes.get(((Element) node).getTagName());
                if (known != null && type.isAssignableFrom(known)) {
                    return (Element) node;
                }
            }
        }
        return null;
    }

    /**
     * Turns attribute text into the field's type; arrays are split on commas and each part is
     * parsed as the component type.
     */
    private static Object parsePlain(final Class type, final String text) throws IOException {
        try {
            if (type.isArray()) {
                // Empty text gives an empty array, not one empty part, and limit -1 keeps trailing
                // parts; for example, "notes,audio" gives [notes, audio] and "a,," gives three
                // parts.
                final String[] parts = text.isEmpty() ? new String[0] : text.split(",", -1);
                final Object array = Array.newInstance(type.getComponentType(), parts.length);
                for (int i = 0; i < parts.length; i++) {
                    Array.set(array, i, parsePlain(type.getComponentType(), parts[i]));
                }
                return array;
            }
            if (type == String.class) {
                return text;
            } else if (type == Double.class || type == double.class) {
                return Double.valueOf(text);
            } else if (type == Integer.class || type == int.class) {
                // Only whole decimal numbers parse, so "1.0" fails here.
                return Integer.valueOf(text);
            } else if (type == Boolean.class || type == boolean.class) {
                // Never throws: "true" in any letter case gives true, and any other text gives
                // false.
                return Boolean.valueOf(text);
            } else if (type.isEnum()) {
                // Needs the exact constant name including case, so "Linear" fails for
                // Interpolation.
                return Enum.valueOf(type, text);
            }
        } catch (final IllegalArgumentException e) {
            throw new IOException("Invalid value '" + text + "' for " + type.getSimpleName(), e);
        }
        // Reached for types that isPlain accepts but no branch above handles, such as a Long
        // field.
        throw new IOException("Unsupported value type " + type);
    }
}
