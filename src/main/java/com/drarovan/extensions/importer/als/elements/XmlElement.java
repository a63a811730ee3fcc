package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.Factory;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;
import unnamed.ImportStage;

/**
 * A handler of one element of a Live set. It gets the start and end of each tag below its element by the tag's
 * path relative to the element ("Fades/FadeInLength"), and {@link #finish} at the element's end.
 */
public class XmlElement {

    /** The time Live gives the first event of an envelope: the value before anything else. */
    private static final double BEGINNING_OF_TIME = -63072000;

    public XmlElement(AlsImporter importer) {
        this.importer = importer;
    }

    public void handleElement(String tag, Attributes attribs) throws IOException {
    }

    public void handleElementEnd(String tag) {
    }

    public void finish() throws IOException {
    }

    public AlsImporter getImporter() {
        return importer;
    }

    public Factory getFactory() {
        return importer.getFactory();
    }

    protected void runInStage(Runnable work, ImportStage stage) {
        importer.runInStage(work, stage);
    }

    protected static String getStringAttribute(Attributes attribs, String name) throws IOException {
        String value = attribs.getValue(name);
        if (value == null) {
            throw new IOException("Missing attribute " + name);
        }
        return value;
    }

    protected static double getDoubleAttribute(Attributes attribs, String name) throws IOException {
        try {
            return Double.parseDouble(getStringAttribute(attribs, name));
        } catch (NumberFormatException e) {
            throw new IOException("Attribute " + name + " is not a number: " + attribs.getValue(name));
        }
    }

    protected static int getIntAttribute(Attributes attribs, String name) throws IOException {
        try {
            return Integer.parseInt(getStringAttribute(attribs, name));
        } catch (NumberFormatException e) {
            throw new IOException("Attribute " + name + " is not an integer: " + attribs.getValue(name));
        }
    }

    protected static boolean getBooleanAttribute(Attributes attribs, String name) throws IOException {
        return Boolean.parseBoolean(getStringAttribute(attribs, name));
    }

    /** A time in beats; the time before the start of a set (Live's first envelope event) is time 0. */
    protected static double getTimeAttribute(Attributes attribs, String name) throws IOException {
        double time = getDoubleAttribute(attribs, name);
        return time <= BEGINNING_OF_TIME ? 0 : time;
    }

    private final AlsImporter importer;
}
