/*
 * Packs the given files into one zip archive. For each path in order, zip opens the file, starts
 * an entry named by its last path element, copies its bytes, and closes both the input and the
 * entry before moving to the next file.
 */
package com.inter.parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the given files into one zip, one entry each, in the given order.
 */
public class Compress {
	
	private String[] files;
	private String zipFile;
	
	public Compress(String[] files, String zipFile) {
		this.files = files;
		this.zipFile = zipFile;
	}
	
	public void zip() throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		byte[] data = new byte[2048];
		for (String file : files) {
			InputStream in = new FileInputStream(file);
			out.putNextEntry(new ZipEntry(new File(file).getName()));
			int count;
			// read returns -1 at the end of the file and otherwise the number of bytes read, so
			// only the filled part of the buffer is written; a 5000-byte file goes out as 2048,
			// 2048 and 904 bytes.
			while ((count = in.read(data)) != -1) {
				out.write(data, 0, count);
			}
			in.close();
			out.closeEntry();
		}
		out.close();
	}
}
