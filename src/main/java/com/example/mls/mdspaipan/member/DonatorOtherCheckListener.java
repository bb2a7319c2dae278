/*
 * Forwards each change of the custom-amount check box to Donator.setOtherSelected, which enables
 * the field and clears or restores the preset.
 */
package com.example.mls.mdspaipan.member;

import android.widget.CompoundButton;

//选中监听
class DonatorOtherCheckListener implements CompoundButton.OnCheckedChangeListener {

	final Donator donator;
	DonatorOtherCheckListener(Donator donator){
		this.donator = donator;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		donator.setOtherSelected(isChecked);
	}
}
