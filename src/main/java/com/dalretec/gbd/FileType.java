/*
 * Only one kind exists; FileHandle keeps it and names it in read errors.
 */
package com.dalretec.gbd;

/** Where a file lives; Internal files are the application's assets. */
public enum FileType {
	Internal
}
