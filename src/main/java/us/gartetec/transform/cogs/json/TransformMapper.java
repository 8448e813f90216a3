package us.gartetec.transform.cogs.json;

import org.c2metadata.sdtl.pojo.command.TransformBase;

import us.gartetec.pojo.Transform;

/** Maps an SDTL command to the transform recorded for it. */
public class TransformMapper {

	public static Transform mapTransformBase(TransformBase base, String sourceLanguage) {
		return new Transform(base.getSourceInformation().getOriginalSourceText(), sourceLanguage);
	}
}
