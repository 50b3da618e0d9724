/*
 * Four ticket states, held by Ingresso and IngressoPubCrawl, with no extra data.
 */
package br.com.sysazo.android.model;

public enum StatusIngresso {
	DISPONIVEL, COMPRADO, USADO, EM_COMPRA;
}
