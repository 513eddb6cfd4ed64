// Stand-in for the Facebook SDK's Response (sign-in not rebuilt): an answer carrying no data.
package com.facebook;

public class Response {

	Response() {
	}
}
