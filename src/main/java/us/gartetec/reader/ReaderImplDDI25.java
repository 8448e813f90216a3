/*
 * Builds one empty dataset per fileDscr element, in document order, named by its ID attribute.
 */
package us.gartetec.reader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.ddialliance.ddi_2_5.xml.xmlbeans.CodeBookDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import us.gartetec.pojo.DataSet;

/** Reads a DDI 2.5 codebook: one dataset per fileDscr, in order. */
public class ReaderImplDDI25 {

	public static final String NS = "ddi:codebook:2_5";

	public List<DataSet> getDataSets(CodeBookDocument codeBook) {
		NodeList files = ((Document) codeBook.getDomNode()).getElementsByTagNameNS(NS, "fileDscr");
		List<DataSet> dataSets = new ArrayList<>();
		for (int i = 0; i < files.getLength(); i++) {
			// A LinkedHashMap keeps variables in the order transforms first reach them, which is
			// the order the updater writes them.
			dataSets.add(new DataSet(((Element) files.item(i)).getAttribute("ID"), new LinkedHashMap<>()));
		}
		return dataSets;
	}
}
