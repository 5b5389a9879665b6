/*
 * Wraps a byte array with its count of valid bytes and a read position that starts at zero.
 */
package com.galvero.pen;

class ByteChunk {
	public byte[] data;
	public int length;
	public int readOffset = 0;
	
	public ByteChunk(byte[] arr, int len) {
		data = arr;
		length = len;
	}
}
