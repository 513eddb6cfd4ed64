// Stand-in for the Facebook SDK's FacebookException (sign-in not rebuilt): a plain RuntimeException.
package com.facebook;

public class FacebookException extends RuntimeException {
}
