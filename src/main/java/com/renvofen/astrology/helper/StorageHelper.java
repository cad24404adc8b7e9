package com.renvofen.astrology.helper;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class StorageHelper {

	/**
	 * Copies the whole stream into a private app file, replacing any earlier copy of the same
	 * name. Any failure is only printed, so the caller cannot tell a partial write from a complete
	 * one.
	 */
	public void writeOffline(Context context, String fileName, InputStream is) {

		// open the file for writing; it is closed however the copy ends
		try (FileOutputStream fileoutputstream = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {

			byte[] buffer = new byte[1024];
			int byteCount;

			// read from the stream until end
			while ((byteCount = is.read(buffer)) != -1) {
				// write from buffer
				fileoutputstream.write(buffer, 0, byteCount);
			}

			// The input stream is never closed here and stays the caller's to close.

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns null when the file does not exist, so callers must check for null before reading.
	 */
	public FileInputStream readOffline(Context context, String fileName) {

		FileInputStream fis = null;

		System.out.println("Inside readoffline : "+fileName);
		try {
			// open the file for reading
			fis = context.openFileInput(fileName);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return fis;

	}
}
