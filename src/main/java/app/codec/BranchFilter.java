/*
 * Scans bytes in 4-byte words and subtracts each matching branch word's stream position from its
 * 26-bit target field, keeping the opcode bits and the low two flag bits. The offset field carries
 * that position across calls.
 */
package app.codec;

import app.codec.BytesFilter;

public final class BranchFilter implements BytesFilter {

	public int offset;

	public BranchFilter() {
		offset = 0;
	}

	public BranchFilter(int offset) {
		this.offset = offset;
	}

	// Rewrites the target field of every matching branch instruction, scanning in 4-byte steps.
	@Override
	public int filter(byte[] data, int offset, int length) {
		// A tail under 4 bytes is skipped and not counted in the return value.
		final int processLength = offset + length - 4;

		int index = offset;
		while (index <= processLength) {
			int bl_temp = 0;

			if ((data[index] & 0xfc) == 0x48 && (data[index + 3] & 0x03) == 0x01) {
				bl_temp |= (data[index] & 0x03) << 24;
				bl_temp |= (data[index + 1] & 0xff) << 16;
				bl_temp |= (data[index + 2] & 0xff) << 8;
				bl_temp |= (data[index + 3] & 0xfc);
				// E.g. offset 100 and a word 8 bytes into this call subtract 108.
				bl_temp -= this.offset + (index - offset);

				data[index] = (byte) (((bl_temp >>> 24) & 0x03) | 0x48);
				data[index + 1] = (byte) (bl_temp >>> 16);
				data[index + 2] = (byte) (bl_temp >>> 8);
				data[index + 3] = (byte) (bl_temp | (data[index + 3] & 3));
			}

			index += 4;
		}

		int filtered = index - offset;
		this.offset += filtered;
		return filtered;
	}
}
