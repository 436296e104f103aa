/*
 * Keeps the original exception as the cause, so its stack trace survives.
 */
package com.dalretec.gbd.utils;

/** An I/O error while reading a file, rethrown unchecked. */
public class FileReadException extends RuntimeException {
	public FileReadException(String message, Throwable cause) {
		super(message, cause);
	}
}
