/*
 * Parses every input as a codebook and grafts the fileDscr and dataDscr elements of each later one
 * onto the root of the first, which is returned. File descriptions go before the first codebook's
 * first dataDscr so they stay with the other fileDscrs. Data descriptions go at the end of the
 * root.
 */
package us.gartetec.ddi.merge;

import static us.gartetec.reader.ReaderImplDDI25.NS;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.XmlException;
import org.ddialliance.ddi_2_5.xml.xmlbeans.CodeBookDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import us.gartetec.ddi.merge.exception.MergeException;

/** Merges the files and data descriptions of later codebooks into the first. */
public class DdiMerger {

	public CodeBookDocument merge(InputStream... inputs) {
		CodeBookDocument result = parse(inputs[0]);
		Document dom = (Document) result.getDomNode();
		Node firstDataDscr = dom.getElementsByTagNameNS(NS, "dataDscr").item(0);
		for (int i = 1; i < inputs.length; i++) {
			Document other = (Document) parse(inputs[i]).getDomNode();
			copy(other, "fileDscr", dom, firstDataDscr);
			// A null reference node makes insertBefore append at the end.
			copy(other, "dataDscr", dom, null);
		}
		return result;
	}

	private void copy(Document from, String name, Document to, Node before) {
		NodeList nodes = from.getElementsByTagNameNS(NS, name);
		for (int i = 0; i < nodes.getLength(); i++) {
			to.getDocumentElement().insertBefore(to.importNode(nodes.item(i), true), before);
		}
	}

	private CodeBookDocument parse(InputStream input) {
		try {
			return CodeBookDocument.Factory.parse(input);
		} catch (XmlException | IOException e) {
			throw new MergeException("Unreadable codebook to merge", e);
		}
	}
}
