/*
 * Detects a file's type from its first three bytes and appends the matching extension to the file
 * name. getFileHeader reads the bytes, bytesToHexString turns them into an uppercase hex key,
 * getFileType looks that key up in mFileTypes, and checkFileSuffix renames the file when needed.
 */
package com.brivovik.im.util;

import com.eltetor.core.BaseObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class FileTypeUtil extends BaseObject{
	/**
	 * Maps the six-character uppercase hex form of a file's first three bytes to an extension;
	 * several keys may share one extension.
	 */
	public static final HashMap<String, String> mFileTypes = new HashMap<String, String>();
	static {
		mFileTypes.put("FFD8FF", "jpg");
		mFileTypes.put("89504E", "png");
		mFileTypes.put("474946", "gif");
		mFileTypes.put("49492A", "tif");
		mFileTypes.put("424D22", "bmp");
		mFileTypes.put("424D82", "bmp");
		mFileTypes.put("424D8E", "bmp");
		mFileTypes.put("FFE348", "mp3");
		mFileTypes.put("494433", "mp3");
		mFileTypes.put("574156", "wav");
	}

	private static String bytesToHexString(byte[] src) {
		StringBuilder builder = new StringBuilder();

		if (src == null || src.length <= 0) {
			return null;
		}
		String hv;

		// Masking with 0xFF turns a negative byte such as -1 into 255, giving "FF".
		for (int i = 0; i < src.length; i++) {
			// 以十六进制（基数 16）无符号整数形式返回一个整数参数的字符串表示形式，并转换为大写
			hv = Integer.toHexString(src[i] & 0xFF).toUpperCase();
			// Pads single-digit values, e.g. byte 0x0A gives "A" and becomes "0A", so every byte
			// takes two characters.
			if (hv.length() < 2) {
				builder.append(0);
			}
			builder.append(hv);
		}

		return builder.toString();
	}

	public static String checkFileSuffix(String filePath) {
		if (filePath == null) return filePath;

		try {
			String fileType = getFileType(filePath);
			String oldFilePath = filePath.substring(filePath.lastIndexOf("/") + 1);
			// An unknown header gives a null type, contains(null) throws and the catch returns the
			// path unchanged; a name already containing the extension, e.g. "pic.png" for png, is
			// also left as is.
			if (!oldFilePath.contains(fileType)) {
				File file = new File(filePath);
				String newFilePath = filePath + "." + fileType;
				if (file.renameTo(new File(newFilePath))) {
					return newFilePath;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return filePath;
	}

	private static String getFileHeader(String filePath) {
		String value = null;
		FileInputStream is = null;
		try {
			is = new FileInputStream(filePath);
			byte[] b = new byte[3];
			// A file shorter than three bytes leaves the rest of b zero, and any read error leaves
			// value null, which matches no entry.
			is.read(b, 0, b.length);
			value = bytesToHexString(b);
		} catch (Exception e) {
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return value;
	}

	/**
	 * 得到文件类型
	 */
	public static String getFileType(String filePath) {
		return mFileTypes.get(getFileHeader(filePath));
	}
}
