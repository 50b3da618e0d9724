package br.com.sysazo.android.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StringUtils {

	/**
	 * Formata o preço com duas casas e vírgula: 19.9 vira "19,90".
	 */
	public static String formataPreco(Double preco) {
		return new DecimalFormat("0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(preco);
	}

	/**
	 * Parte inteira do preço: 19.9 vira "19".
	 */
	public static String pegaDecimalDouble(Double preco) {
		return formataPreco(preco).split(",")[0];
	}

	/**
	 * Centavos do preço: 19.9 vira "90".
	 */
	public static String pegaFracaoDouble(Double preco) {
		return formataPreco(preco).split(",")[1];
	}
}
