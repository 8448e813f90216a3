/*
 * Declares ways to apply an SDTL Program to DDI XML read from input streams and return the updated
 * XML as a String, an InputStream or an XmlBeans object. The single-stream methods take one
 * document. The varargs methods take several documents and also declare MergeException, because
 * those inputs are combined before the update.
 */
package us.gartetec.dataset.updater;

import java.io.InputStream;

import org.apache.xmlbeans.XmlObject;
import org.c2metadata.sdtl.pojo.Program;

import us.gartetec.dataset.updater.exception.TransformationException;
import us.gartetec.ddi.merge.exception.MergeException;
import us.gartetec.reader.exceptions.ReaderException;

public interface OutputGenerator {

	String getUpdatedXmlAsString(Program sdtl, InputStream xml)
			throws ReaderException, TransformationException;
	
	InputStream getUpdatedXmlAsStream(Program sdtl, InputStream xml)
			throws ReaderException, TransformationException;
	
	XmlObject getUpdatedXmlAsXmlBeans(Program sdtl, InputStream xml)
			throws ReaderException, TransformationException;
	
	/**
	 * Java picks the non-varargs overload first, so a call with exactly one stream resolves to the
	 * single-document method and not to this one.
	 */
	String getUpdatedXmlAsString(Program sdtl, InputStream... xml)
			throws ReaderException, TransformationException, MergeException;
	
	InputStream getUpdatedXmlAsStream(Program sdtl, InputStream... xml)
			throws ReaderException, TransformationException, MergeException;
	
	XmlObject getUpdatedXmlAsXmlBeans(Program sdtl, InputStream... xml)
			throws ReaderException, TransformationException, MergeException;
	
}
