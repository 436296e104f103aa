/*
 * File handle that reads Internal files through the Android asset manager and hands every other
 * file type to FileHandle's own behaviour.
 */
package com.dalretec.gbd.d.a;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.dalretec.gbd.FileType;
import com.dalretec.gbd.d.FileHandle;
import com.dalretec.gbd.utils.FileReadException;

import java.io.IOException;
import java.io.InputStream;

public class AssetFileHandle extends FileHandle {
	private final AssetManager assetManager;

	/**
	 * The constructor is package-private, so handles are made by code in this package, such as
	 * AssetFiles.resolve.
	 */
	AssetFileHandle(AssetManager assets, String fileName, FileType type) {
		super(fileName, type);
		this.assetManager = assets;
	}

	@Override
	public InputStream open2() {
		if (type == FileType.Internal) {
			try {
				return getAssetManager().open(file.getPath());
			} catch (IOException e) {
				// The checked IOException is wrapped in FileReadException, which needs no throws
				// clause and carries the path and type.
				throw new FileReadException("Error reading file: " + file + " ("
						+ type + ")", e);
			}
		}
		return super.open2();
	}

	@Override
	public long length() {
		if (type == FileType.Internal) {
			try {
				// The length comes from the asset's descriptor; if openFd throws, the FileHandle
				// length is used instead.
				AssetFileDescriptor fileDescriptor = getAssetManager()
						.openFd(file.getPath());
				long length = fileDescriptor.getLength();
				fileDescriptor.close();
				return length;
			} catch (IOException e) {
			}
		}
		return super.length();
	}

	public final AssetManager getAssetManager() {
		return this.assetManager;
	}
}
