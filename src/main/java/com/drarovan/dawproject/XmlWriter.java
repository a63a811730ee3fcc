package com.drarovan.dawproject;

import com.drarovan.dawproject.timeline.Timeline;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Writes the objects of a project as XML: each object is an element named after its class, its plain
 * values (numbers, text, flags, enums and arrays of those) are attributes named after the fields, as in
 * the DAWproject schema. An object it holds is a child element named after the field with a capital
 * (&lt;Transport&gt;, &lt;Tempo&gt;), or after its own class where that is not the class of the field
 * (&lt;Notes&gt; or &lt;Audio&gt; for a timeline); a list is an element named after the field holding one element
 * per item, named after its class, except in a timeline, whose element holds its items itself
 * (&lt;Clips&gt;&lt;Clip/&gt;&lt;/Clips&gt;). Fields marked {@link Referencable.Ref} are written as the id of the
 * element they point at.
 */
public class XmlWriter {

    public static void write(final Object root, final OutputStream out) throws IOException {
        try {
            final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            doc.appendChild(toElement(doc, root));
            final var transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(new DOMSource(doc), new StreamResult(out));
        } catch (final ParserConfigurationException | TransformerException e) {
            throw new IOException(e);
        }
    }

    static List<Field> fieldsOf(final Class type) {
        final List<Field> fields = new ArrayList<>();
        if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
            fields.addAll(fieldsOf(type.getSuperclass()));
        }
        for (final Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** The XML name of a field: its own name, but "id" for the reference id and "parameterID" for a parameter's id. */
    static String xmlName(final Field field) {
        if (field.getName().equals("xmlId")) {
            return "id";
        }
        return field.getName().equals("id") ? "parameterID" : field.getName();
    }

    /** The element name of a field that holds an object or a list. */
    static String elementName(final Field field) {
        final String name = xmlName(field);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** Whether an object's element holds the items of its list itself, as a timeline's (&lt;Clips&gt;, ...) does. */
    static boolean holdsItems(final Object object) {
        return object instanceof Timeline;
    }

    static boolean isPlain(final Class type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
            || type == Boolean.class || type.isEnum()
            || (type.isArray() && isPlain(type.getComponentType()));
    }

    private static Element toElement(final Document doc, final Object object) throws IOException {
        return toElement(doc, object, object.getClass().getSimpleName());
    }

    private static Element toElement(final Document doc, final Object object, final String tag) throws IOException {
        final Element element = doc.createElement(tag);
        try {
            for (final Field field : fieldsOf(object.getClass())) {
                final Object value = field.get(object);
                if (value == null) {
                    continue;
                }
                final String name = XmlWriter.xmlName(field);
                if (field.isAnnotationPresent(Referencable.Ref.class)) {
                    element.setAttribute(name, ((Referencable) value).xmlId);
                } else if (isPlain(field.getType())) {
                    element.setAttribute(name, plainText(value));
                } else if (value instanceof Collection) {
                    final Element list = holdsItems(object) ? element : doc.createElement(elementName(field));
                    for (final Object item : (Collection) value) {
                        if (item != null) {
                            list.appendChild(toElement(doc, item));
                        }
                    }
                    if (list != element) {
                        element.appendChild(list);
                    }
                } else if (value.getClass() != field.getType()) {
                    element.appendChild(toElement(doc, value));
                } else {
                    element.appendChild(toElement(doc, value, elementName(field)));
                }
            }
        } catch (final IllegalAccessException e) {
            throw new IOException(e);
        }
        return element;
    }

    private static String plainText(final Object value) {
        if (value.getClass().isArray()) {
            final StringBuilder text = new StringBuilder();
            for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
                if (i > 0) {
                    text.append(',');
                }
                text.append(java.lang.reflect.Array.get(value, i));
            }
            return text.toString();
        }
        return value.toString();
    }
}
