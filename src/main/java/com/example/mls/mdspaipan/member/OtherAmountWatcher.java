/*
 * After every edit, passes the other-amount field's full text to Donator.setOtherAmount, including
 * an empty string when the field is cleared; the other two callbacks do nothing.
 */
package com.example.mls.mdspaipan.member;

import android.text.Editable;
import android.text.TextWatcher;

//其他金额输入监听
class OtherAmountWatcher implements TextWatcher {

	final Donator donator;
	OtherAmountWatcher(Donator donator){
		this.donator = donator;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		donator.setOtherAmount(s.toString());
	}
}
