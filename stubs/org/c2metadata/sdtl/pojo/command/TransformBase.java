// Stand-in for the SDTL model.
package org.c2metadata.sdtl.pojo.command;

public abstract class TransformBase {

	private final String originalSourceText;

	protected TransformBase(String originalSourceText) {
		this.originalSourceText = originalSourceText;
	}

	public SourceInformation getSourceInformation() {
		return () -> originalSourceText;
	}

	public interface SourceInformation {
		String getOriginalSourceText();
	}
}
