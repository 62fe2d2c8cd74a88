/*
 * Collects feed entries from an Atom or RSS document during a SAX parse. Each start tag resets the
 * text buffer that characters fills. An entry or item tag opens a new Feed, and closing tags
 * inside it copy that text into published, title, link or author name. The closing entry or item
 * appends the Feed to the list. startDocument replaces the list, so getFeeds returns the result of
 * the latest parse on the one shared instance from getInstance.
 */
package com.alrira.handler;

import com.alrira.bo.Feed;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BlogHandler extends DefaultHandler {
  
    private static BlogHandler blogHandler = null;
    private ArrayList<Feed> feeds = null;
    /**
     * Holds only the text of the most recent element, since every start tag replaces it.
     */
    private StringBuffer buffer = null;
    private Feed feed = null;
    /**
     * True from an entry or item start tag to its end tag, so elements outside entries, such as
     * the channel title, are ignored.
     */
    private boolean START_PARSING = false;

    private BlogHandler() {
    }
    
    public static BlogHandler getInstance() {
        if(blogHandler == null) {
            blogHandler = new BlogHandler();
        }
        return blogHandler;
    }
    
    public ArrayList<Feed> getFeeds() {
        return feeds;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        feeds = new ArrayList<Feed>();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        buffer = new StringBuffer();
        // Tags are matched on localName, so the parser must supply local names.
        if (localName.equalsIgnoreCase("entry") || localName.equalsIgnoreCase("item")) {
            feed = new Feed();
            START_PARSING = true;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if(buffer != null) {
            buffer.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        if (START_PARSING) {
            // Atom "updated" and RSS "pubDate" both fill the published field, and "name" fills the
            // author name.
            if (localName.equalsIgnoreCase("updated") || localName.equalsIgnoreCase("pubDate")) {
            	feed.setPublished(buffer.toString());
            } else if (localName.equalsIgnoreCase("title")) {
            	feed.setTitle(buffer.toString());
            } else if (localName.equalsIgnoreCase("link")) {
            	feed.setLink(buffer.toString());
            } else if (localName.equalsIgnoreCase("name")) {
            	feed.setAuthorName(buffer.toString());
            }
            else if (localName.equalsIgnoreCase("entry") || localName.equalsIgnoreCase("item")) {
                feeds.add(feed);
                feed = null;
                START_PARSING = false;
            }
        }
    }
}
