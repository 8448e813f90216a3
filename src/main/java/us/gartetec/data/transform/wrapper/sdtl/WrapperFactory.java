/*
 * Turns an SDTL command into the SdtlWrapper that reports which variables it sets; only Compute is
 * supported, and it yields its single variable.
 */
package us.gartetec.data.transform.wrapper.sdtl;

import java.util.List;

import org.c2metadata.sdtl.pojo.command.Compute;
import org.c2metadata.sdtl.pojo.command.TransformBase;

import us.gartetec.data.transform.command.SdtlWrapper;
import us.gartetec.dataset.updater.exception.TransformationException;

/** Wraps each supported SDTL command. */
public class WrapperFactory {

	public static SdtlWrapper wrap(TransformBase base) {
		if (base instanceof Compute compute) {
			return () -> List.of(compute.getVariable());
		}
		// Any other command type stops the run.
		throw new TransformationException("Unsupported SDTL command " + base.getClass().getName());
	}
}
