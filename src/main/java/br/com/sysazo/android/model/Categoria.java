/*
 * Fixed advantage categories, each with a display label. toString returns that label, so lists and
 * string joins show it instead of the constant name.
 */
package br.com.sysazo.android.model;

public enum Categoria {
	
	BARES ("Bares, Casas Noturnas e Pubs"), 
	RESTAURANTES ("Restaurantes & Lanchonetes"), 
	ESPORTE ("Esportes & Lazer"), 
	MODA ("Moda"), 
	SAUDE ("Saúde & Estética"),
	TRANSPORTE ("Transporte & Autos"),
	MOTEIS ("Motéis e Derivados"),
	OUTRAS ("Outras Vantagens");
	
	public String valor;
	
	Categoria (String valor) {
		this.valor = valor;
	}
	
	@Override
	public String toString () {
		return this.valor;
	}
}
