/*
 * Measures and clears the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. getCacheSize walks both trees with getFolderSize and turns the
 * byte total into short text through formatSize. clearCache deletes both trees with
 * deleteDirectory.
 */
package com.melnoro.leyaogo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理类
 */
public class DataCleanManager {


	public static  String getCacheSize(Context context) {
		long value = 0;
		value = getFolderSize(context.getCacheDir());
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			value += getFolderSize(context.getExternalCacheDir());
		}
		return formatSize(value);
	}

	public static  void clearCache(Context context) {

 		deleteDirectory(context.getCacheDir());
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteDirectory(context.getExternalCacheDir());
		}
	}

	//删除指定目录下文件及目录
	private static  boolean deleteDirectory(File dir) {
		if (dir != null && dir.isDirectory()) {
			// Depth first: children are deleted before their parent, and the first failure stops
			// the walk and returns false.
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDirectory(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// The given directory itself is deleted too, so clearing removes the cache folders and not
		// only their contents; null gives false.
		return dir == null ? false : dir.delete();
	}


	// 获取文件夹大小
	public static  long getFolderSize(File file) {
		long size = 0;
		try {
			// For a null file, a plain file or a directory that cannot be listed, this line throws
			// or the loop fails on a null array; the exception is caught and that level counts 0.
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				// 如果下面还有文件
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 格式化单位
	 *
	 */
	public static  String formatSize(double size) {
		// Under 1024 bytes the result is "0K". Each larger unit divides by 1024 again, so 1536
		// bytes is 1.5 KB and prints "1.50KB".
		double kiloByte = size / 1024.0;
		if (kiloByte < 1) {
			return "0K";
		}

		double megaByte = kiloByte / 1024.0;
		if (megaByte < 1) {
			// Going through Double.toString makes the half-up rounding work on the printed decimal
			// value.
			BigDecimal result = new BigDecimal(Double.toString(kiloByte));
			return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024.0;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024.0;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}

}
