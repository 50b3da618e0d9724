/*
 * Holds shared constants for image storage: directory names, file extensions, pixel size limits
 * and the labels for original, thumbnail and cover image variants.
 */
package br.com.sysazo.android.utils;

public final class ArquivoUtils {
	
	public static final String DIRETORIO_EMPRESAS = "imagens-empresas";
	
	public static final String DIRETORIO_VANTAGENS = "imagens-vantagens";
	
	public static final String DIRETORIO_TEMPORARIO = "temp";

	public static final String EXTENSAO_IMAGENS = "png";

	public static final Integer TAMANHO_MAXIMO = 640;
	
	public static final Integer TAMANHO_PEQUENO_VANTAGEM = 110;
	
	public static final Integer CAPA_TAMANHO_MAXIMO = 1280;
	
	public static final Integer CAPA_TAMANHO_PEQUENO_VANTAGEM = 1280;
	
	/**
	 * Unlike the constants around them, ORIGIN, THUMB, CAPA and CAPA_ORIGIN are not final, so any
	 * code can reassign them at run time.
	 */
	public static String ORIGIN = "origin";
	
	public static String THUMB = "thumb";
	
	public static String CAPA = "capa";
	
	public static String CAPA_ORIGIN = "capa-origin";
	
	public static final String IMAGE_SERVLET = "image";
	
	public static final String EXTENSAO_CAPA = "jpg";

}
