package com.bradenor.dalbetro.activity;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarActionListener implements View.OnClickListener {
	public final Snackbar snackbar;

	public SnackbarActionListener(Snackbar paramSnackbar) {
		this.snackbar = paramSnackbar;
	}

	@Override
	public final void onClick(View paramView) {
		this.snackbar.dismiss();
	}
}
