/*
 * Produces random numbers with a fixed digit count by scaling Random.nextDouble(), which lies in
 * [0, 1), over an inclusive range; gerarNumeroCompleto uses gerarN to pad a prefix.
 */
package br.com.sysazo.android.utils;

import java.util.Random;

public class GeradorNumQrCode {
	
	private static final long START16 = 100000000000L;
	private static final long END16 = 999999999999L;
	
	private static final long START4 = 1000L;
	private static final long END4 = 9999L;
	
	
    /**
     * Gera um número com 12 dígitos
     */
    public static Long gerar16() {
    	
   	 	Random aRandom = new Random();
   	 	long fraction;

        // The range is 900000000000, so results run from 100000000000 to 999999999999, which is 12
        // digits.
        double range = (double)(END16 - START16) + 1.0;
        fraction = (long)(range * aRandom.nextDouble());
        return fraction + START16;
    }
    
  /**
    * Gera um número com 4 dígitos
    */
    public static Long gerar4() {
    	
    	Random aRandom = new Random();
   	 	long fraction;

        double range = (double)(END4 - START4) + 1.0;
        fraction = (long)(range * aRandom.nextDouble());
        return fraction + START4;
    }
    
    public static Long gerarN(int n) {
		
    	Random aRandom = new Random();
   	 	long fraction;

   	 	String numeroStart = "1";
   	 	String numeroEnd = "9";
   	 	
   	 	// For n = 3 the loop builds "100" and "999", giving a range of 900 and a result from 100
   	 	// to 999; an n of 1 or less skips the loop and yields 1 to 9.
   	 	for(int i = 0; i < n-1; i++){
   	 		numeroStart += "0";
   	 		numeroEnd += "9";
   	 				
   	 	}

   	 	long STARTN = Long.parseLong(numeroStart);
   	 	long ENDN = Long.parseLong(numeroEnd);

        	
        long range = ENDN - STARTN + 1L;
        fraction = (long)(range * aRandom.nextDouble());
        return fraction + STARTN;
	}
    
    public static String gerarNumeroCompleto(String inicio){
			
			int tamanho = inicio.length();
			// A 4-character prefix gets gerarN(12), making 16 characters; lengths outside 4 to 16
			// return null.
			if(tamanho < 4 || tamanho > 16){
				return null;
			} else {
				return inicio + gerarN(16-tamanho);
			} 
	}

}
