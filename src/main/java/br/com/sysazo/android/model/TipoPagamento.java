/*
 * Three payment kinds with no data or behavior.
 */
package br.com.sysazo.android.model;

public enum TipoPagamento {
	A_VISTA, CARTAO_CREDITO, CARTAO_DEBITO; 
}
