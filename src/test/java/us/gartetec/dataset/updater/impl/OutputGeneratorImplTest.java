/*
 * Drives OutputGeneratorImpl from SDTL programs and codebook XML. One codebook gets its
 * derivations. Two codebooks are merged before the last file's variables are updated. Unreadable
 * or unsupported input raises the matching exception.
 */
package us.gartetec.dataset.updater.impl;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.c2metadata.sdtl.pojo.Program;
import org.c2metadata.sdtl.pojo.command.Compute;
import org.c2metadata.sdtl.pojo.command.TransformBase;
import org.junit.Test;

import us.gartetec.dataset.updater.exception.TransformationException;
import us.gartetec.ddi.merge.exception.MergeException;
import us.gartetec.reader.exceptions.ReaderException;

public class OutputGeneratorImplTest {

	private static final String A = "<codeBook xmlns='ddi:codebook:2_5'><fileDscr ID='A'/><dataDscr><var name='x' files='A'/></dataDscr></codeBook>";
	private final OutputGeneratorImpl generator = new OutputGeneratorImpl();

	private static InputStream xml(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	@Test
	public void updatesOneCodeBook() {
		String out = generator.getUpdatedXmlAsString(new Program("R", new Compute("x=1", "x"), new Compute("y=2", "y"), new Compute("x=3", "x")), xml(A));
		// Quotes are normalised so the expected text can use single quotes. x keeps both its
		// commands in order, and y, unknown in the codebook, becomes a new var after it.
		assertEquals(A.replace("/></dataDscr>", "><derivation><drvcmd syntax='R'>x=1</drvcmd><drvcmd syntax='R'>x=3</drvcmd></derivation></var>"
				+ "<var name='y' files='A'><derivation><drvcmd syntax='R'>y=2</drvcmd></derivation></var></dataDscr>"), out.replace('"', '\''));
	}

	@Test
	public void mergesThenUpdatesTheLastFile() {
		// The B fileDscr lands before the first dataDscr, B's dataDscr follows A's, and the
		// command goes to B's var x, not A's.
		String out = generator.getUpdatedXmlAsString(new Program("R", new Compute("x=1", "x")), xml(A), xml(A.replace('A', 'B')));
		assertEquals(A.replace("<data", "<fileDscr ID='B'/><data").replace("</codeBook>", "<dataDscr><var name='x' files='B'><derivation>"
				+ "<drvcmd syntax='R'>x=1</drvcmd></derivation></var></dataDscr></codeBook>"), out.replace('"', '\''));
	}

	@Test
	public void refusesWhatItCannotRead() {
		// An anonymous TransformBase is not a Compute, so the wrapper factory rejects it.
		Program program = new Program("R", new TransformBase("drop x") {});
		assertThrows(ReaderException.class, () -> generator.getUpdatedXmlAsString(program, xml("<codeBooks/>")));
		assertThrows(MergeException.class, () -> generator.getUpdatedXmlAsString(program, xml(A), xml("not xml")));
		assertThrows(TransformationException.class, () -> generator.getUpdatedXmlAsString(program, xml(A)));
	}
}
