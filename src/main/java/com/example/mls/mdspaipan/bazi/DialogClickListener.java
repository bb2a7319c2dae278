package com.example.mls.mdspaipan.bazi;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
	final BzReConInput activity;

	DialogClickListener(BzReConInput activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog's button or item index goes straight to openResult.
		activity.openResult(which);
	}
}
