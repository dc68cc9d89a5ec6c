/*
 * Closes the screen once phone login completes, but only in login mode; in user-center mode it
 * stays open.
 */
package com.dalsaza.kjxd.ui.frame;

class MinisnsLoginCallbackImpl implements MinisnsActivity.LoginCallback {

	final MinisnsActivity activity;

	MinisnsLoginCallbackImpl(MinisnsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginDone() {
		if(MinisnsActivity.USER_LOGIN_TYPE.equals(activity.enterType)){			
			activity.finish();
		}
	}

}
