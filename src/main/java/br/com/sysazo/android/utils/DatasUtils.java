package br.com.sysazo.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatasUtils {
	/**
	 * Formata a data conforme dd-MM-yyyy
	 */
	public static String formataData(Date data){
		if(data == null){
			return null;
		}
		SimpleDateFormat formatBra = new SimpleDateFormat("dd-MM-yyyy");
		return formatBra.format(data);
	}
	
	public static String formataDataHora(Date data){
		if(data == null){
			return null;
		}
		SimpleDateFormat formatBra = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
		return formatBra.format(data);
	}
	
	
	/**
	 * Retorna a quantidade de dias entre as duas datas (data2 - data1)
	 */
	public static Integer diffDatas(Date data1, Date data2){
		Integer retorno = null;
		//Se a data2 for antes da data1 então é retornado -1
		if(data2.before(data1)){
			return -1;
		}
		
		//Diferença em milisegundos
		Long diff = data2.getTime() - data1.getTime();
		
		Long segundos = diff / 1000;
		Long min = segundos / 60;
		Long hrs = min / 60;
		Long dias = hrs / 24;

		retorno = dias.intValue();
		
		return retorno;
	}
	
	
	public static Date adicionarDias(Date data, Integer dias){
		Long diasLong = Long.parseLong(dias.toString());
		 diasLong = diasLong * 24 * 60 * 60 * 1000;
		return new Date(data.getTime() + diasLong);
	}

}
