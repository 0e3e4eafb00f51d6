/*
 * Serves images from one packed resource file. The first load reads a header holding an int count
 * and then count int offsets, and caches them in offsets as absolute positions. readFile then
 * reopens the resource, skips to an entry's start and reads up to the next entry's offset, and
 * load decodes those bytes with Image.createImage. clears nulls the table and the path, so
 * cinitclone has to set the path again before images can load.
 */
package game;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader
{
	private static int[] offsets;
	private static String resourcePath;
	private static byte[] cache;

	static
	{
		Static.regClass(15);
		cinitclone();
	}

	public static void cinitclone()
	{
		resourcePath = "/ImagePack.bfs";
		cache = null;
	}

	private static void loadFileTable()
	{
		if(offsets == null)
		{
			try
			{
				byte[] probe = new byte[1];
				// The one-byte array exists only to obtain a Class on which to call
				// getResourceAsStream, with an absolute resource path.
				DataInputStream stream = new DataInputStream(probe.getClass().getResourceAsStream(resourcePath));
				int count;
				offsets = new int[count = stream.readInt()];
				int index = 0;

				// stored offsets are relative to the end of the header (count + count ints)
				int base;
				// With count 3 the header is 3*4+4 = 16 bytes, so a stored offset of 0 becomes 16.
				// Because readFile reads up to offsets[index + 1], valid indexes run from 0 to
				// count-2.
				for(base = (count << 2) + 4; index < count; offsets[index++] = stream.readInt() + base)
				{
					;
				}

				stream.close();
			}
			catch(Exception e)
			{
				System.out.println("BamFS getFileTable error: " + e.toString());
			}

		}
	}

	private static byte[] readFile(int index)
	{
		loadFileTable();
		// If reading fails, the result is this one-byte placeholder, or the sized buffer when the
		// failure comes after it is allocated.
		byte[] data = new byte[1];

		try
		{
			DataInputStream stream = new DataInputStream(data.getClass().getResourceAsStream(resourcePath));
			int length = offsets[index + 1] - offsets[index];
			int start = offsets[index];
			data = new byte[length];
			stream.skipBytes(start);
			stream.readFully(data);
			stream.close();
		}
		catch(Exception e)
		{
			System.out.println("BamFS getFile error: " + e.toString());
		}

		return data;
	}

	public static Image load(int index)
	{
		loadFileTable();
		Image image = null;

		try
		{
			byte[] data;
			// On any failure the error is printed and null is returned.
			image = Image.createImage(data = readFile(index), 0, data.length);
		}
		catch(Exception e)
		{
			System.out.println("BamFS createImage error:" + e.toString());
		}

		return image;
	}

	public static void clears()
	{
		offsets = null;
		resourcePath = null;
		cache = null;
	}
}
