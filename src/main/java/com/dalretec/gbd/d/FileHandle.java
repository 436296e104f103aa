/*
 * Wraps a path and its FileType around java.io.File; open2 reads the path straight from the file
 * system.
 */
package com.dalretec.gbd.d;

import com.dalretec.gbd.FileType;
import com.dalretec.gbd.utils.FileReadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file by path and type. The path is kept as a java.io.File, so "bg//x" becomes "bg/x".
 */
public class FileHandle {
	protected File file;
	protected FileType type;

	protected FileHandle(String fileName, FileType type) {
		this.file = new File(fileName);
		this.type = type;
	}

	public String path() {
		return file.getPath();
	}

	public InputStream open2() {
		try {
			return new FileInputStream(file);
		} catch (IOException e) {
			// A missing or unreadable file surfaces as FileReadException carrying the path and
			// type.
			throw new FileReadException("Error reading file: " + file + " (" + type + ")", e);
		}
	}

	public long length() {
		// File.length gives 0 for a file that does not exist.
		return file.length();
	}
}
