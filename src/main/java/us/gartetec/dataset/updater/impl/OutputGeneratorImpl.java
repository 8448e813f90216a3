/*
 * Parses DDI 2.5 codebook XML, reads its datasets, and applies each SDTL command in program order
 * to the last dataset through a DataSetUpdater. It then writes that dataset back into the parsed
 * document with Ddi25XmlUpdater. Single-stream methods parse one stream, while varargs methods
 * first merge all streams with DdiMerger. The three output forms share the same pipeline and
 * differ only in how the resulting XmlObject is handed back.
 */
package us.gartetec.dataset.updater.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.c2metadata.sdtl.pojo.Program;
import org.c2metadata.sdtl.pojo.command.TransformBase;
import org.ddialliance.ddi_2_5.xml.xmlbeans.CodeBookDocument;

import us.gartetec.c2metadata.xml.Ddi25XmlUpdater;
import us.gartetec.data.transform.command.SdtlWrapper;
import us.gartetec.data.transform.wrapper.sdtl.WrapperFactory;
import us.gartetec.dataset.updater.DataSetUpdater;
import us.gartetec.dataset.updater.OutputGenerator;
import us.gartetec.dataset.updater.exception.TransformationException;
import us.gartetec.ddi.merge.DdiMerger;
import us.gartetec.ddi.merge.exception.MergeException;
import us.gartetec.pojo.DataSet;
import us.gartetec.pojo.Transform;
import us.gartetec.reader.ReaderImplDDI25;
import us.gartetec.reader.exceptions.ReaderException;
import us.gartetec.transform.cogs.json.TransformMapper;

public class OutputGeneratorImpl implements OutputGenerator {
	
	
	/**
	 * Written to only at trace level, once per command, before that command is applied.
	 */
	public static Log logger = LogFactory.getLog(OutputGeneratorImpl.class);
	
	
	@Override
	public String getUpdatedXmlAsString(Program sdtlProgram, InputStream oldXml ) throws ReaderException, TransformationException{
	
		XmlObject updated = produceDDI(sdtlProgram, parse(oldXml));
	
		// xmlText serializes the whole updated document into one string in memory.
		return updated.xmlText();
	}
	
	
	@Override
	public InputStream getUpdatedXmlAsStream(Program sdtlProgram, InputStream oldXml ) throws ReaderException, TransformationException{

		XmlObject updated = produceDDI(sdtlProgram, parse(oldXml));

		// The returned stream reads the serialized updated document, not the caller's original
		// input.
		return updated.newInputStream();
	}
	
	
	@Override
	public XmlObject getUpdatedXmlAsXmlBeans(Program sdtlProgram, InputStream oldXml ) throws ReaderException, TransformationException{
		
		return produceDDI(sdtlProgram, parse(oldXml));
	}
	
	
	@Override
	public String getUpdatedXmlAsString(Program sdtlProgram, InputStream... oldXml ) throws ReaderException, TransformationException, MergeException{
		
		XmlObject updated = produceDDIMultiDocumemnt(sdtlProgram, oldXml);

		return updated.xmlText();
	}
	
	
	@Override
	public InputStream getUpdatedXmlAsStream(Program sdtlProgram, InputStream... oldXml ) throws ReaderException, TransformationException, MergeException{
		
		XmlObject updated = produceDDIMultiDocumemnt(sdtlProgram, oldXml);

		return updated.newInputStream();
	}
	
	
	@Override
	public XmlObject getUpdatedXmlAsXmlBeans(Program sdtlProgram, InputStream... oldXml ) throws ReaderException, TransformationException, MergeException{
		
		return produceDDIMultiDocumemnt(sdtlProgram, oldXml);
	}
	
	
	
	/**
	 * ReaderException must be unchecked, since it is thrown here without a throws clause. Both XML
	 * syntax errors and I/O failures surface as that one type, with the original exception kept as
	 * the cause.
	 */
	protected CodeBookDocument parse(InputStream is) {
		try {
			return CodeBookDocument.Factory.parse(is);
		} catch (XmlException | IOException e) {
			
			throw new ReaderException("Error reading input stream as XML ", e);
		}
	}
	
	/**
	 * Order matters: datasets are read from the document before any command runs, the chosen
	 * dataset is then changed in place, and the same document is finally rewritten from it. An
	 * empty dataset list fails in determinePrimaryDataset with IndexOutOfBoundsException.
	 */
	protected XmlObject produceDDI(Program sdtlProgram, CodeBookDocument input) throws ReaderException {
		
		ReaderImplDDI25 reader = new ReaderImplDDI25();
		
		List<DataSet> readerDataSets = reader.getDataSets(input);
		
		DataSet ds = determinePrimaryDataset(readerDataSets);
		
		DataSetUpdater dsupdater = new DataSetUpdater(ds, readerDataSets);

		for (TransformBase base : sdtlProgram.getCommands()) {

			// Each command's source information is dereferenced here, so a command without it
			// fails before being applied.
			logger.trace("preparing to update with command " + base.getSourceInformation().getOriginalSourceText());
			
			SdtlWrapper wrapper = WrapperFactory.wrap(base);
						
			// The same command yields both a wrapper and a Transform, and the mapping uses the
			// program's source language.
			Transform t = TransformMapper.mapTransformBase(base, sdtlProgram.getSourceLanguage());
			
			// Each command sees the changes made by the commands before it.
			dsupdater.updateDataSet(wrapper, t);
		}
		
		Ddi25XmlUpdater updater = new Ddi25XmlUpdater();

		return updater.updateXml(input, ds);
	}
	
	protected XmlObject produceDDIMultiDocumemnt(Program sdtlProgram, InputStream... inputs) throws ReaderException {

		// The merged result is passed on as a single codebook, so several streams go through
		// exactly the same pipeline as one.
		return produceDDI(sdtlProgram,new DdiMerger().merge(inputs));
	}
	
	/**
	 * For example, with datasets [a, b, c], size 3 gives index 2, which selects c.
	 */
	private DataSet determinePrimaryDataset(List<DataSet> datasets){
		
		// the last dataset in the list is treated as the primary
		return datasets.get(datasets.size()-1);

	}

}
