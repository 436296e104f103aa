/*
 * Maps path strings to file handles; Resources.files holds the installed resolver.
 */
package com.dalretec.gbd;

import com.dalretec.gbd.d.FileHandle;

/** Turns a path into a file handle. */
public interface FileResolver {
	public FileHandle resolve(String path);

	public String getExternalPath();
}
