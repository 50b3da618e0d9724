/*
 * Builds a 16-digit card number: the last two digits of the current year and the zero-padded month
 * form a 4-digit prefix, which GeradorNumQrCode extends with 12 random digits.
 */
package br.com.sysazo.android.utils;

import java.util.Calendar;

public class CartaoUtils {
	
	public static String gerarCartao() throws Exception{
		String numeroFinal = null;
		Calendar c =  Calendar.getInstance();
		
		String numeroCartao = String.valueOf(c.get(Calendar.YEAR)).substring(2, 4);
		String mes = String.valueOf(c.get(Calendar.MONTH) + 1);
		mes = normalizaStringMes(mes);
		numeroFinal = GeradorNumQrCode.gerarNumeroCompleto(numeroCartao + mes);
		return numeroFinal;
	}

	
	public static String normalizaStringMes(String mes) throws Exception {
		
		// A month of "3" becomes "03"; an empty string or one longer than two characters throws.
		if(mes.length() != 2){
			if(mes.length() == 1){
				mes = "0" + mes;
			} else {
				throw new Exception();
			}
		}
		
		return mes;
	}

}
