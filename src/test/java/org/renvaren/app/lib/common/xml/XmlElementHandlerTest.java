/*
 * Checks what XmlElementHandler callbacks receive during a SAX parse by appending each name,
 * attribute or text and the three tracked enclosing names to builders, then comparing the joined
 * record.
 */
package org.renvaren.app.lib.common.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import javax.xml.parsers.SAXParserFactory;
import org.junit.Test;
import org.xml.sax.Attributes;

public class XmlElementHandlerTest {
    /**
     * JUnit 4 creates a fresh instance per test, so both builders start empty.
     */
    private final StringBuilder starts = new StringBuilder();
    private final StringBuilder ends = new StringBuilder();

    private void parse(String xml) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes()),
                new XmlElementHandler() {
                    protected void onElementStart(String name, Attributes attributes) {
                        starts.append(name + " " + attributes.getValue("k") + names());
                    }

                    protected void onElementEnd(String name, String value) {
                        ends.append(name + "[" + value + "]" + names());
                    }

                    private String names() {
                        // Missing ancestors print as empty strings.
                        return " " + grandparentElement + "/" + parentElement + "/" + currentElement + ", ";
                    }
                });
    }

    @Test
    public void startGivesNameAttributesAndEnclosingNames() throws Exception {
        parse("<a><b><c><d k=\"v\"/></c></b></a>");
        // At each start the names are the enclosing elements, so d sees a/b/c.
        assertEquals("a null //, b null //a, c null /a/b, d v a/b/c, ", starts.toString());
    }

    @Test
    public void endGivesTextAndMovesNamesUp() throws Exception {
        parse("<a><b><c>x &amp; y</c><d/></b></a>");
        // Values are entity-decoded, and at each end the names again describe the enclosing
        // elements.
        assertEquals("c[x & y] /a/b, d[] /a/b, b[] //a, a[] //, ", ends.toString());
    }

    @Test
    public void endKeepsOnlyTextAfterLastChildAndThreeNames() throws Exception {
        parse("<a><b><c><d>x <e/> z</d></c></b></a>");
        // Text before e is lost, and d ends with /b/c because only three names are kept.
        assertEquals("e[] b/c/d, d[ z] /b/c, c[] //b, b[] //, a[] //, ", ends.toString());
    }
}
