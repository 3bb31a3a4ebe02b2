// Stand-in for the Facebook SDK: nothing is posted anywhere.
// show() reports success to the registered callback at once, with a new post id.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

import java.util.UUID;

public class ShareDialog {
	private FacebookCallback<Sharer.Result> callback;

	public ShareDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		this.callback = callback;
	}

	/**
	 * Always true here, unlike the SDK, which checks availability.
	 */
	public static boolean canShow(Class<? extends ShareContent> contentType) {
		return true;
	}

	public void show(ShareContent content) {
		if (callback != null)
			callback.onSuccess(new Sharer.Result(UUID.randomUUID().toString()));
	}
}
