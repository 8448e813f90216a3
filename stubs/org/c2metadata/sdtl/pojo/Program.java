// Stand-in for the SDTL model.
package org.c2metadata.sdtl.pojo;

import org.c2metadata.sdtl.pojo.command.TransformBase;

public class Program {

	private final String sourceLanguage;
	private final TransformBase[] commands;

	public Program(String sourceLanguage, TransformBase... commands) {
		this.sourceLanguage = sourceLanguage;
		this.commands = commands;
	}

	public String getSourceLanguage() {
		return sourceLanguage;
	}

	public TransformBase[] getCommands() {
		return commands;
	}
}
