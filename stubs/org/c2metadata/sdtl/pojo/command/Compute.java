// Stand-in for the SDTL model.
package org.c2metadata.sdtl.pojo.command;

public class Compute extends TransformBase {

	private final String variable;

	public Compute(String originalSourceText, String variable) {
		super(originalSourceText);
		this.variable = variable;
	}

	public String getVariable() {
		return variable;
	}
}
