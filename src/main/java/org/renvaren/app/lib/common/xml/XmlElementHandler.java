/*
 * Turns SAX parse events into two subclass callbacks, one with each opening tag's name and
 * attributes and one with each closing tag's name and text, while shared fields track a four-name
 * window of the open element path.
 */
package org.renvaren.app.lib.common.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlElementHandler extends DefaultHandler {
    private StringBuilder textBuffer = new StringBuilder();
    /**
     * Holds the innermost open element's name. currentElement holds the element that encloses it.
     */
    private String lastElement = "";
    protected String currentElement = "";
    protected String parentElement = "";
    protected String grandparentElement = "";

    protected abstract void onElementEnd(String name, String value);

    protected abstract void onElementStart(String name, Attributes attributes);

    /**
     * Collects the character data in between the XML element's tags
     */
    public void characters(char[] ch, int start, int length) {
        textBuffer.append(ch, start, length);
    }

    /**
     * Handles end of XML element
     */
    public void endElement(String uri, String localName,
                           String qName) {
        // Value is only the text since the latest tag, so <a>x<b/>y</a> ends a with "y".
        onElementEnd(qName, textBuffer.toString());
        textBuffer.setLength(0);
        lastElement = currentElement;
        currentElement = parentElement;
        parentElement = grandparentElement;
        // Only four levels are kept, so the outermost slot is emptied on each end.
        grandparentElement = "";
    }

    /**
     * Handles start of XML element
     */
    public void startElement(String uri, String localName,
                             String qName, Attributes attributes) {
        grandparentElement = parentElement;
        parentElement = currentElement;
        currentElement = lastElement;
        lastElement = qName;
        // Fields shift before the callback, so subclasses see the new element's enclosing names.
        onElementStart(lastElement, attributes);
        textBuffer.setLength(0);
    }
}
