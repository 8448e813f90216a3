package us.gartetec.ddi.merge.exception;

/** A codebook to merge that cannot be read. */
public class MergeException extends RuntimeException {

	public MergeException(String message, Throwable cause) {
		super(message, cause);
	}
}
