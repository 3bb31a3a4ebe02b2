// Stand-in for the Facebook SDK: nothing is posted anywhere.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Unlike the Facebook SDK's builder, which keeps what it is given, these setters ignore their
 * arguments, so built content holds no title, description or URL.
 */
public class ShareLinkContent extends ShareContent {

	public static class Builder {
		public Builder setContentTitle(String title) {
			return this;
		}

		public Builder setContentDescription(String description) {
			return this;
		}

		public Builder setContentUrl(Uri url) {
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent();
		}
	}
}
