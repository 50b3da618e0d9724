/*
 * Yes/no flag whose constants carry display text in valor; toString still gives S or N.
 */
package br.com.sysazo.android.model;

public enum CondicionalSimNao {
	S ("Sim"), 
	N ("Nao");
	
	public String valor;
	
	CondicionalSimNao (String valor) {
		this.valor = valor;
	}
}
