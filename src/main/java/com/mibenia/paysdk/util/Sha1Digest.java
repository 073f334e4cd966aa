/*
 * Computes SHA-1 digests of byte arrays, returned as 20 raw bytes or 40 uppercase hex characters.
 * digest pads the message and feeds each 64-byte block, as sixteen big-endian words, into
 * compressBlock. compressBlock expands those to 80 words and folds four 20-step rounds into the
 * running hash state. The hash state and the word schedule are static arrays shared by every call,
 * so digest is synchronized and the other entry points go through it.
 */
package com.mibenia.paysdk.util;

public class Sha1Digest {

	/**
	 * These are the standard SHA-1 initial hash values, copied into hashState at the start of
	 * every digest so earlier calls leave no trace.
	 */
	private static final int[] initialHash = { 1732584193, -271733879,
			-1732584194, 271733878, -1009589776 };
	private static int[] hashState = new int[5];
	private static int[] wordSchedule = new int[80];

	private static int padAndProcessMessage(byte[] message) {
		System.arraycopy(initialHash, 0, hashState, 0, initialHash.length);
		byte[] padded = padMessage(message);
		int blockCount = padded.length / 64;
		for (int block = 0;; block++) {
			if (block >= blockCount)
				return 20;
			for (int k = 0; k < 16; k++)
				wordSchedule[k] = readWord(padded, block * 64 + k * 4);
			compressBlock();
		}
	}

	// 补全位
	private static byte[] padMessage(byte[] message) {
		int messageLength = message.length;
		int remainder = messageLength % 64;
		int zeroCount;
		int paddedLength;
		// Each padded message needs room for the 0x80 marker byte plus an 8-byte length. A 3-byte
		// message gets 52 zeros and 64 bytes in all. At 56 or 60 bytes the last block has no room
		// left, so padding spills into a second block for 128 bytes in total.
		if (remainder < 56) {
			zeroCount = 55 - remainder;
			paddedLength = messageLength - remainder + 64;
		} else if (remainder == 56) {
			zeroCount = 63;
			paddedLength = messageLength + 8 + 64;
		} else {
			zeroCount = 63 - remainder + 56;
			paddedLength = messageLength + 64 - remainder + 64;
		}
		byte[] padded = new byte[paddedLength];
		System.arraycopy(message, 0, padded, 0, messageLength);
		// -128 is the 0x80 byte: a single 1 bit followed by zeros.
		padded[messageLength] = -128;
		for (int n = 0; n < zeroCount; n++)
			padded[(n + (messageLength + 1))] = 0;
		// the 64-bit message length in bits follows the zero padding
		int pos = messageLength + 1 + zeroCount;
		long bitLength = 8L * messageLength;
		padded[pos] = (byte) (bitLength >> 56);
		padded[(pos + 1)] = (byte) (0xFF & (bitLength >> 48));
		padded[(pos + 2)] = (byte) (bitLength >> 40 & 0xFF);
		padded[(pos + 3)] = (byte) (bitLength >> 32 & 0xFF);
		padded[(pos + 4)] = (byte) (bitLength >> 24 & 0xFF);
		padded[(pos + 5)] = (byte) (bitLength >> 16 & 0xFF);
		padded[(pos + 6)] = (byte) (0xFF & (bitLength >> 8));
		padded[(pos + 7)] = (byte) (bitLength & 0xFF);
		return padded;
	}

	private static int choose(int x, int y, int z) {
		// Takes y's bits where x is 1 and z's bits where x is 0, using one fewer operation than (x
		// & y) | (~x & z).
		return z ^ x & (y ^ z);
	}

	private static int parity(int x, int y, int z) {
		return x ^ y ^ z;
	}

	private static int majority(int x, int y, int z) {
		return z & x | y & z | x
				& y;
	}

	private static int rotateLeft(int value, int bits) {
		// The unsigned shift brings the high bits back in at the bottom; callers pass only 1, 5
		// and 30.
		return value << bits | value >>> 32 - bits;
	}

	// 循环运算
	private static void compressBlock() {
		for (int i = 16;; i++) {
			if (i > 79)
				break;
			// Each expanded word mixes four earlier words, so words 16 to 79 depend only on the
			// sixteen words just loaded for this block.
			wordSchedule[i] = rotateLeft(
					wordSchedule[(i - 3)] ^ wordSchedule[(i - 8)]
							^ wordSchedule[(i - 14)]
							^ wordSchedule[(i - 16)], 1);
		}
		int[] work = new int[5];
		for (int i = 0; i < work.length; i++)
			work[i] = hashState[i];
		for (int i = 0; i <= 19; i++) {
			int temp = rotateLeft(work[0], 5)
					+ choose(work[1], work[2], work[3]) + work[4]
					+ wordSchedule[i] + 1518500249;
			work[4] = work[3];
			work[3] = work[2];
			work[2] = rotateLeft(work[1], 30);
			work[1] = work[0];
			work[0] = temp;
		}
		for (int i = 20; i <= 39; i++) {
			int temp = rotateLeft(work[0], 5)
					+ parity(work[1], work[2], work[3]) + work[4]
					+ wordSchedule[i] + 1859775393;
			work[4] = work[3];
			work[3] = work[2];
			work[2] = rotateLeft(work[1], 30);
			work[1] = work[0];
			work[0] = temp;
		}
		for (int i = 40; i <= 59; i++) {
			int temp = rotateLeft(work[0], 5)
					+ majority(work[1], work[2], work[3]) + work[4]
					+ wordSchedule[i] - 1894007588;
			work[4] = work[3];
			work[3] = work[2];
			work[2] = rotateLeft(work[1], 30);
			work[1] = work[0];
			work[0] = temp;
		}
		for (int i = 60; i <= 79; i++) {
			int temp = rotateLeft(work[0], 5)
					+ parity(work[1], work[2], work[3]) + work[4]
					+ wordSchedule[i] - 899497514;
			work[4] = work[3];
			work[3] = work[2];
			work[2] = rotateLeft(work[1], 30);
			work[1] = work[0];
			work[0] = temp;
		}
		for (int i = 0; i < work.length; i++)
			hashState[i] += work[i];
		// Clearing the schedule leaves no block data in the shared static array between calls.
		for (int i = 0; i < wordSchedule.length; i++)
			wordSchedule[i] = 0;
	}

	private static int readWord(byte[] data, int offset) {
		// Assembles a big-endian int. Each shifted byte is masked to its own 8 bits, so sign
		// extension of a negative byte doesn't spill ones into the other bytes.
		return -1 & 255 & data[(offset + 3)] | 255 << 8
				& data[(offset + 2)] << 8 | 255 << 16
				& data[(1 + offset)] << 16 | 255 << 24
				& data[offset] << 24;
	}

	private static void writeWord(int value, byte[] out,
			int offset) {
		out[offset] = ((byte) (value >>> 24));
		out[(offset + 1)] = ((byte) (value >>> 16));
		out[(offset + 2)] = ((byte) (value >>> 8));
		out[(offset + 3)] = ((byte) value);
	}

	private static String byteToHex(byte value) {
		char[] hexChars = new char[2];
		char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'A', 'B', 'C', 'D', 'E', 'F' };
		// The byte is sign-extended to an int before the shift, and the 0xF mask keeps only the
		// high nibble, so byte -1 gives "FF".
		hexChars[0] = digits[(0xF & value >>> 4)];
		hexChars[1] = digits[(value & 0xF)];
		return new String(hexChars);
	}

	private static String toHex(byte[] data) {
		String str = "";
		for (int i = 0;; i++) {
			if (i >= data.length)
				return str;
			str = str + byteToHex(data[i]);
		}
	}

	// 公开方法; synchronized, as every call works in the static state above
	public static synchronized byte[] digest(byte[] data) {
		padAndProcessMessage(data);
		byte[] result = new byte[20];
		for (int i = 0; i < hashState.length; i++)
			writeWord(hashState[i], result, i * 4);
		return result;
	}

	public static String digestHex(byte[] data) {
		return toHex(digest(data));
	}

	public static byte[] hash(byte[] data) {
		return digest(data);
	}

	/**
	 * Prints the uppercase hex digest of a fixed string's bytes in the platform default charset.
	 */
	public static void printTestDigest(String[] args) {
		byte[] input = "8901010123456789014F".getBytes();
		String str = digestHex(input);
		System.out.println(str);
	}
}
