/*
 * Supplies the current contents of two input fields, ManageActivity's email and password inputs,
 * through the TextFieldSource interface.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.widget.EditText;

import net.garvotec.android.apps.makeyourclock.activity.callbacks.TextFieldSource;

class ManageTextSource implements TextFieldSource {

	/**
	 * {@link ManageActivity}
	 */
	final ManageActivity activity;

	/**
	 * Input field.
	 */
	final EditText firstField;
	/**
	 * Input field.
	 */
	final EditText secondField;

	/**
	 * C'tor.
	 * @param manageActivity
	 * @param emailInput
	 * @param passwordInput
	 */
	ManageTextSource(ManageActivity manageActivity, EditText emailInput, EditText passwordInput) {
		activity = manageActivity;
		firstField = emailInput;
		secondField = passwordInput;
	}

	@Override
	public String getFirstText() {
		// The field is read on each call, so the value is what is typed at that moment and not at
		// construction.
		return firstField.getText().toString();
	}

	@Override
	public String getSecondText() {
		return secondField.getText().toString();
	}

}
