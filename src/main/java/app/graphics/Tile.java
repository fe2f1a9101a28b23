/*
 * Holds one grid tile's row, column, bitmap, on-screen bounds, selection flag and index, with
 * equality based on position and bounds.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class Tile {

	public int row;
	public int column;
	public Bitmap bitmap;
	public RectF bounds;
	public boolean selected;
	public int index;

	public Tile(int row, int col, Bitmap bmp, RectF bounds, boolean selected, int i) {
		this.row = row;
		this.column = col;
		this.bitmap = bmp;
		this.bounds = bounds;
		this.selected = selected;
		this.index = i;

	}

	/**
	 * Bitmap, selected and index are ignored; both tiles must have non-null bounds or this throws.
	 */
	@Override
	public final boolean equals(Object tile) {
		if(tile instanceof Tile){
		  Tile t2 = (Tile)tile;
		  if(t2.column == this.column && t2.row == this.row){
			if(t2.bounds.left == this.bounds.left &&
			   t2.bounds.right == this.bounds.right &&
			   t2.bounds.top == this.bounds.top &&
			   t2.bounds.bottom == this.bounds.bottom){
				return true;
			}
		  }
		}
		return false;
	}
	 
}
