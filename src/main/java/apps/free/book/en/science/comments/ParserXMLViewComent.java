/*
 * Collects, as a SAX handler, the text of every Content, Rating and Date element into three lists
 * in document order. The caller reads them through the getters after parsing, and elements are
 * matched on qName alone, with no namespace check.
 */
package apps.free.book.en.science.comments;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads GetCommentList's reply: the content, rating and date of each comment, in order.
 */
public class ParserXMLViewComent extends DefaultHandler {

	private ArrayList<String> valueComment = new ArrayList<String>();
	private ArrayList<String> valueRating = new ArrayList<String>();
	private ArrayList<String> valueDate = new ArrayList<String>();
	private StringBuilder text = new StringBuilder();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Clearing at each start tag means an end tag sees only the text since the latest start,
		// so the whitespace around a Comment never reaches a Content value.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("Content")) {
			valueComment.add(text.toString());
		} else if (qName.equals("Rating")) {
			valueRating.add(text.toString());
		} else if (qName.equals("Date")) {
			valueDate.add(text.toString());
		}
	}

	public ArrayList<String> getValueComment() {
		return valueComment;
	}

	public ArrayList<String> getValueRating() {
		return valueRating;
	}

	public ArrayList<String> getValueDate() {
		return valueDate;
	}
}
