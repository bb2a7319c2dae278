/*
 * Dialog button listener that does nothing on click, for buttons that need only the dialog's own
 * behaviour.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
	final BzTimeInput activity;
	DialogNoOpListener(BzTimeInput act){this.activity=act;}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
