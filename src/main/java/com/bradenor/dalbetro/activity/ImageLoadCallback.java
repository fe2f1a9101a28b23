/*
 * Picasso load callback whose success and error handlers both do nothing.
 */
package com.bradenor.dalbetro.activity;

import com.squareup.picasso.Callback;

public final class ImageLoadCallback implements Callback
{
	@Override
	public final void onSuccess()
	{
	}

	@Override
	public final void onError()
	{
	}
}
