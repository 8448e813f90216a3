/*
 * Records each dataset variable's transforms in the codebook. updateXml walks the dataset's
 * variable map and finds the var element for that name and file, or creates one in the last
 * dataDscr. It then appends a derivation holding one drvcmd per transform, in recorded order.
 * Changes go through the codebook's DOM node, and the same document is returned.
 */
package us.gartetec.c2metadata.xml;

import static us.gartetec.reader.ReaderImplDDI25.NS;

import org.ddialliance.ddi_2_5.xml.xmlbeans.CodeBookDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import us.gartetec.pojo.DataSet;
import us.gartetec.pojo.Transform;

/** Writes a dataset's transforms into its codebook, one derivation a var. */
public class Ddi25XmlUpdater {

	public CodeBookDocument updateXml(CodeBookDocument codeBook, DataSet ds) {
		Document dom = (Document) codeBook.getDomNode();
		ds.variables().forEach((name, transforms) -> {
			Element derivation = append(findOrAddVar(dom, name, ds.id()), "derivation");
			for (Transform t : transforms) {
				Element drvcmd = append(derivation, "drvcmd");
				drvcmd.setAttribute("syntax", t.sourceLanguage());
				drvcmd.appendChild(dom.createTextNode(t.sourceText()));
			}
		});
		return codeBook;
	}

	private Element findOrAddVar(Document dom, String name, String file) {
		NodeList vars = dom.getElementsByTagNameNS(NS, "var");
		for (int i = 0; i < vars.getLength(); i++) {
			Element var = (Element) vars.item(i);
			// The files list is padded with spaces so that only a whole ID matches: files 'A B'
			// holds file 'B', but files 'AB' does not hold 'A'.
			if (var.getAttribute("name").equals(name) && (" " + var.getAttribute("files") + " ").contains(" " + file + " ")) {
				return var;
			}
		}
		NodeList dataDscrs = dom.getElementsByTagNameNS(NS, "dataDscr");
		Element var = append(dataDscrs.item(dataDscrs.getLength() - 1), "var");
		var.setAttribute("name", name);
		var.setAttribute("files", file);
		return var;
	}

	private Element append(Node parent, String name) {
		return (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(NS, name));
	}
}
