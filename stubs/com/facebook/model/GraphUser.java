// Stand-in for the Facebook SDK's GraphUser (sign-in not rebuilt): the profile fields the app reads.
package com.facebook.model;

public interface GraphUser {

	String getId();

	String getName();

	String getBirthday();

	Object getProperty(String propertyName);
}
