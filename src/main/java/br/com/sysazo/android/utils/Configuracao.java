/*
 * Holds fixed application constants: a year, a server name, a storage path and four period prices.
 */
package br.com.sysazo.android.utils;

public class Configuracao {
	
	public static final int ANO = 2014;
	public static final String NOME_SERVIDOR = "teste2345";
	public static final String CAMINHO = "/volume_ebs/arquivos_hot";
	public static final double PRECO_MENSAL = 19.90;
	public static final double PRECO_TRIMESTRAL = 45.90;
	public static final double PRECO_SEMESTRAL = 60.90;
	public static final double PRECO_ANUAL = 115.90;

}
