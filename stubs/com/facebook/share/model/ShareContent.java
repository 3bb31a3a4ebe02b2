// Stand-in for the Facebook SDK: nothing is posted anywhere.
package com.facebook.share.model;

public abstract class ShareContent {
}
