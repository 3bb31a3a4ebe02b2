// Stand-in for the Facebook SDK: nothing is posted anywhere.
package com.facebook;

public class FacebookException extends RuntimeException {
}
