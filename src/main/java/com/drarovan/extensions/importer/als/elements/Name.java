package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/** The name of a track or branch: the name the user gave, else the one Live shows. */
public class Name extends XmlElement {

    public Name(AlsImporter importer) {
        super(importer);
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        if (tag.equals("EffectiveName")) {
            effectiveName = getStringAttribute(attribs, "Value");
        }
        else if (tag.equals("UserName")) {
            userName = getStringAttribute(attribs, "Value");
        }
    }

    public String getName() {
        return userName.isEmpty() ? effectiveName : userName;
    }

    private String effectiveName = "";
    private String userName = "";
}
