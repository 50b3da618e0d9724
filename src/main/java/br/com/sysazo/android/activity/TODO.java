/*
 * Declares an empty public class with no fields or methods.
 */
package br.com.sysazo.android.activity;

public class TODO {}
