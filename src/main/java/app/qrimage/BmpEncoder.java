package app.qrimage;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Writes a 24-bit uncompressed BMP: 14-byte file header, 40-byte info header, then pixel rows.
 */
public class BmpEncoder {
	
	
	public final static int ROW_ALIGN = 4; //total bytes for each row should be divisible by ROW_ALIGN in bmp
	public final static int BYTES_PER_PIXEL = 3; //image has 24 bit depth bitmap pixels means 3 bytes
	
	
	/**
	 * Encodes bitmap to Bitmap Image Bytes and writes it to given stream
	 * @param image image to be encoded
	 * @param outputStream stream to write encoded image to; it is closed afterwards
	 * @return whether encoding and writing done successfully
	 * @throws IOException when writing to the stream fails
	 */
	public static boolean encode(Bitmap image,OutputStream outputStream) throws IOException{
		System.currentTimeMillis();
		
		// A null image or stream yields false without writing anything.
		if (image == null){
			return false;
		}
		
		if (outputStream == null){
			return false;
		}


		int width = image.getWidth(), height = image.getHeight();
		byte[] rowPadding = null;
		boolean hasRowPadding = false;
		// Each row is padded to a multiple of 4 bytes; e.g. width 5 gives 15 bytes, so 1 padding
		// byte makes 16.
		if (width*BYTES_PER_PIXEL % ROW_ALIGN > 0)  // we must fill row with bytes for alignment
		{
			rowPadding = new byte[ROW_ALIGN-(width*BYTES_PER_PIXEL % ROW_ALIGN)];
			for (int i = 0; i < rowPadding.length; ++i) rowPadding[i]=(byte)0xFF;
			hasRowPadding = true;
		}
		
		int[] pixels = new int[width*height];
		// E.g. width 5, height 2: (15 + 1) * 2 = 32 data bytes, so the file size is 86.
		int dataSize = (width*BYTES_PER_PIXEL+ (hasRowPadding? rowPadding.length : 0)) * height;
		int fileSize = dataSize + 54; // 54 is bmp header

		
		//gets pixel colors using getPixels()
		image.getPixels(pixels, 0, width, 0, 0, width, height);
		
		
		//fill file and bitmap header and data into buffer
		ByteBuffer resultStream = ByteBuffer.allocate(fileSize);
		// Header fields are little-endian, as BMP requires.
		resultStream.put((byte)0x42); //B
		resultStream.put((byte)0x4D); //M
		resultStream.put(toLittleEndianInt(fileSize)); //file size int
		resultStream.put(toLittleEndianShort((short)0x00)); //unused
		resultStream.put(toLittleEndianShort((short)0x00)); //unused
        //image data starting offset
		resultStream.put(toLittleEndianInt(54));
        //DIB header size
        resultStream.put(toLittleEndianInt(40));
        //Add image Width
        resultStream.put(toLittleEndianInt(width));
        //Add image height
        resultStream.put(toLittleEndianInt(height));
        //planes always equal 1
        resultStream.put(toLittleEndianShort((short)1));
        //Add bits per pixel
        resultStream.put(toLittleEndianShort((short)24));
        //No compression
        resultStream.put(toLittleEndianInt(0));
        //Add image data size
        resultStream.put(toLittleEndianInt(dataSize));
        //unused pixel per meter
        resultStream.put(toLittleEndianInt(0));
        resultStream.put(toLittleEndianInt(0));
        //unused color palette
        resultStream.put(toLittleEndianInt(0));
        resultStream.put(toLittleEndianInt(0));
		
		//rows are written bottom-up
		for (int y=height-1,pixIndex=(height-1)*width; y>=0; --y, pixIndex-=width){
			// The row starts at pixIndex = y * width in the top-down pixel array.
			for (int pixelLeft=pixIndex,pixelRight=pixIndex+width; pixelLeft<pixelRight; ++pixelLeft){
				// An ARGB pixel is stored as blue, green, red; alpha is dropped.
				resultStream.put((byte)( pixels[pixelLeft] & 0x000000FF              )); /* b */
				resultStream.put((byte)((pixels[pixelLeft] & 0x0000FF00) >> 8       )); /* g */
				resultStream.put((byte)((pixels[pixelLeft] & 0x00FF0000) >> 16      )); /* r */
			}
			// Padding bytes are 0xFF and follow each row's pixels.
			if (hasRowPadding) resultStream.put(rowPadding);
		}

		//write buffer stream to output stream
		outputStream.write(resultStream.array());
		outputStream.close();
		

		System.currentTimeMillis();
		
		return true;
	}
	
	
	/**
	 * Returns four bytes Little Endian form of given integer
	 * @param value integer to be converted to Little Endian
	 * @return Little Endian of value
	 */
	public static byte[] toLittleEndianInt(int value) throws IOException{		
		// E.g. 86 becomes 56 00 00 00 in hex.
		return new byte[]{
				(byte)( value & 0x000000FF              ),
				(byte)((value & 0x0000FF00) >> 8       ),
				(byte)((value & 0x00FF0000) >> 16      ),
				(byte)((value & 0xFF000000) >> 24      )
		};
	}
	
	
	/**
	 * Returns two bytes Little Endian form of given short
	 * @param v short to be converted to Little Endian
	 * @return Little Endian of value
	 */
	public static byte[] toLittleEndianShort(short v) throws IOException{
		// Low byte first: 0x0018 becomes 18 00.
		return new byte[]{
				(byte)((v & 0x00FF)),
				(byte)((v & 0xFF00) >> 8)
		};
	}
	
	

}
