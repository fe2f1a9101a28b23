/*
 * Bundles a stream offset with a Header2, a BranchFilter and a Trailer in final fields, and
 * exposes the filter and trailer through the FilterPair accessors.
 */
package app.codec;

public final class ChunkPair implements FilterPair {

	public final long offset;

	public final Header2 first;

	public final BranchFilter filter;

	public final Trailer last;

	public ChunkPair(long offset, Header2 first, BranchFilter filter,
		Trailer last) {
		this.offset = offset;
		this.first = first;
		this.filter = filter;
		this.last = last;
	}

	@Override
	public final Trailer getLast() {
		return last;
	}

	@Override
	public final BranchFilter getFilter() {
		return filter;
	}
}
