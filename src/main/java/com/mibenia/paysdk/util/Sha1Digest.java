package com.mibenia.paysdk.util;

public class Sha1Digest {

	private static final int[] initialHash = { 1732584193, -271733879,
			-1732584194, 271733878, -1009589776 };
	private static int[] hashState = new int[5];
	private static int[] wordSchedule = new int[80];

	private static int padAndProcessMessage(byte[] message) {
		System.arraycopy(initialHash, 0, hashState, 0, initialHash.length);
		byte[] padded = padMessage(message);
		int i = padded.length / 64;
		for (int j = 0;; j++) {
			if (j >= i)
				return 20;
			for (int k = 0; k < 16; k++)
				wordSchedule[k] = readWord(padded, j * 64 + k * 4);
			compressBlock();
		}
	}

	// 补全位
	private static byte[] padMessage(byte[] message) {
		int i = message.length;
		int l = i % 64;
		int j;
		int m;
		if (l < 56) {
			j = 55 - l;
			m = i - l + 64;
		} else if (l == 56) {
			j = 63;
			m = i + 8 + 64;
		} else {
			j = 63 - l + 56;
			m = i + 64 - l + 64;
		}
		byte[] padded = new byte[m];
		System.arraycopy(message, 0, padded, 0, i);
		padded[i] = -128;
		for (int n = 0; n < j; n++)
			padded[(n + (i + 1))] = 0;
		// the 64-bit message length in bits follows the zero padding
		int pos = i + 1 + j;
		long bitLength = 8L * i;
		byte lowByte = (byte) (int) (bitLength & 0xFF);
		byte secondByte = (byte) (int) (0xFF & (bitLength >> 8));
		padded[pos] = (byte) (int) (bitLength >> 56);
		padded[(pos + 1)] = (byte) (int) (0xFF & (bitLength >> 48));
		padded[(pos + 2)] = (byte) (int) (bitLength >> 40 & 0xFF);
		padded[(pos + 3)] = (byte) (int) (bitLength >> 32 & 0xFF);
		padded[(pos + 4)] = (byte) (int) (bitLength >> 24 & 0xFF);
		padded[(pos + 5)] = (byte) (int) (bitLength >> 16 & 0xFF);
		padded[(pos + 6)] = secondByte;
		padded[(pos + 7)] = lowByte;
		return padded;
	}

	private static int choose(int x, int y, int z) {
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
		return value << bits | value >>> 32 - bits;
	}

	// 循环运算
	private static void compressBlock() {
		for (int i = 16;; i++) {
			if (i > 79)
				break;
			wordSchedule[i] = rotateLeft(
					wordSchedule[(i - 3)] ^ wordSchedule[(i - 8)]
							^ wordSchedule[(i - 14)]
							^ wordSchedule[(i - 16)], 1);
		}
		int[] work = new int[5];
		for (int j = 0; j < work.length; j++)
			work[j] = hashState[j];
		for (int k = 0; k <= 19; k++) {
			int temp = rotateLeft(work[0], 5)
					+ choose(work[1], work[2], work[3]) + work[4]
					+ wordSchedule[k] + 1518500249;
			work[4] = work[3];
			work[3] = work[2];
			work[2] = rotateLeft(work[1], 30);
			work[1] = work[0];
			work[0] = temp;
		}
		for (int m = 20; m <= 39; m++) {
			int temp = rotateLeft(work[0], 5)
					+ parity(work[1], work[2], work[3]) + work[4]
					+ wordSchedule[m] + 1859775393;
			work[4] = work[3];
			work[3] = work[2];
			work[2] = rotateLeft(work[1], 30);
			work[1] = work[0];
			work[0] = temp;
		}
		for (int n = 40; n <= 59; n++) {
			int temp = rotateLeft(work[0], 5)
					+ majority(work[1], work[2], work[3]) + work[4]
					+ wordSchedule[n] - 1894007588;
			work[4] = work[3];
			work[3] = work[2];
			work[2] = rotateLeft(work[1], 30);
			work[1] = work[0];
			work[0] = temp;
		}
		for (int i1 = 60; i1 <= 79; i1++) {
			int temp = rotateLeft(work[0], 5)
					+ parity(work[1], work[2], work[3]) + work[4]
					+ wordSchedule[i1] - 899497514;
			work[4] = work[3];
			work[3] = work[2];
			work[2] = rotateLeft(work[1], 30);
			work[1] = work[0];
			work[0] = temp;
		}
		for (int i2 = 0; i2 < work.length; i2++)
			hashState[i2] += work[i2];
		for (int i3 = 0; i3 < wordSchedule.length; i3++)
			wordSchedule[i3] = 0;
	}

	private static int readWord(byte[] data, int offset) {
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
		byte[] result = digest(data);
		return result;
	}

	public static void printTestDigest(String[] args) {
		byte[] input = "8901010123456789014F".getBytes();
		String str = digestHex(input);
		System.out.println(str);
	}
}
