/*
 * Resolves every path to an Internal asset handle over one AssetManager and reports the external
 * storage directory with a trailing slash.
 */
package com.dalretec.gbd.d.a;

import android.content.res.AssetManager;
import android.os.Environment;

import com.dalretec.gbd.FileResolver;
import com.dalretec.gbd.FileType;
import com.dalretec.gbd.d.FileHandle;

public class AssetFiles implements FileResolver {

	protected final AssetManager assetManager;
	protected final String externalPath;

	public AssetFiles(AssetManager aAssetManager) {
		// The path is read once at construction and kept for the object's lifetime.
		this.externalPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/";
		assetManager = aAssetManager;
	}

	@Override
	public FileHandle resolve(String path) {
		return new AssetFileHandle(this.assetManager, path, FileType.Internal);
	}

	@Override
	public String getExternalPath() {
		return externalPath;
	}
}
