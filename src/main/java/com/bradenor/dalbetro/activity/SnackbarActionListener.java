/*
 * Click handler for a snackbar's action button that dismisses the snackbar it was built with; the
 * one-argument constructor sets kind 0, and onClick ignores kind.
 */
package com.bradenor.dalbetro.activity;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarActionListener implements View.OnClickListener {
	public final Snackbar snackbar;

	/** Which snackbar's "OK" this is; every kind closes its snackbar. */
	public final int kind;

	public SnackbarActionListener(Snackbar paramSnackbar) {
		this(paramSnackbar, 0);
	}

	public SnackbarActionListener(Snackbar paramSnackbar, int kind) {
		this.snackbar = paramSnackbar;
		this.kind = kind;
	}

	@Override
	public final void onClick(View paramView) {
		this.snackbar.dismiss();
	}
}
