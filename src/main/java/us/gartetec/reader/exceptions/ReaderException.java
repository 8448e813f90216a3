package us.gartetec.reader.exceptions;

/** An input that is no DDI 2.5 codebook. */
public class ReaderException extends RuntimeException {

	public ReaderException(String message, Throwable cause) {
		super(message, cause);
	}
}
