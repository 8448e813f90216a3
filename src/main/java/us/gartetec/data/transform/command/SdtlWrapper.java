package us.gartetec.data.transform.command;

import java.util.List;

/** What one SDTL command does to a dataset. */
public interface SdtlWrapper {

	List<String> getUpdatedVariables();
}
