package us.gartetec.dataset.updater.exception;

/** An SDTL command that cannot be applied. */
public class TransformationException extends RuntimeException {

	public TransformationException(String message) {
		super(message);
	}
}
