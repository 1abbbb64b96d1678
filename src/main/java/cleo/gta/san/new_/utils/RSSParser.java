/*
 * Parses a whole XML document into memory and walks every item element, taking the text of the
 * first title element found inside it.
 */
package cleo.gta.san.new_.utils;

import cleo.gta.san.new_.models.rss.RSSEntry;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads each item of an RSS document into an RSSEntry. A document that is not XML throws.
 */
public class RSSParser {

    /**
     * Each item yields one entry. An item without a title gives an empty title, and a document
     * with no items gives an empty list.
     */
    public List<RSSEntry> parse(InputSource source) throws Exception {
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source)
                .getElementsByTagName("item");
        List<RSSEntry> entries = new ArrayList<>();
        for (int i = 0; i < items.getLength(); i++) {
            // getElementsByTagName searches all descendants, so a title nested deeper inside the
            // item also counts.
            NodeList titles = ((Element) items.item(i)).getElementsByTagName("title");
            entries.add(new RSSEntry(titles.getLength() > 0 ? titles.item(0).getTextContent() : ""));
        }
        return entries;
    }
}
