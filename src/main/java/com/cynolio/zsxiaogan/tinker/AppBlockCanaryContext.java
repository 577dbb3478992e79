/*
 * An empty class with no fields or methods, so it adds no behaviour.
 */
package com.cynolio.zsxiaogan.tinker;

public class AppBlockCanaryContext {}
