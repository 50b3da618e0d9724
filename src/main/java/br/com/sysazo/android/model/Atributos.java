/*
 * Static fields shared by every screen: the logged-in user, advantage lists and category maps,
 * current selections and the image loader. They hold values for the life of the process.
 * urlSistema comes from the url.sistema system property, with a fixed fallback, and the sale
 * endpoint is built on it.
 */
package br.com.sysazo.android.model;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;
import java.util.Map;

public class Atributos {
	
	public static boolean atualizado;
	public static Usuario user;
	public static Usuario usuarioRetorno;
	public static List<Vantagem> vantagens;
	public static List<VantagemDTO> vantagensDTO;
	public static List<VantagemDTO> vantagensDTOEscolhidas;
	public static List<Vantagem> vantagensEscolhidas;
	public static EmpresaDTO empresaDTOEscolhida;
	public static EmpresaDTO empresaDTO;
	public static Map<String, List<VantagemDTO>> mapaDTOCategorias; 
	public static Map<String, List<Vantagem>> mapaCategorias;
	public static ImageLoader imageLoader;
	public static List<PubCrawl> pubs;
	public static Vantagem vantagemEscolhida;
	
	public static final String urlSistema = System.getProperty("url.sistema", "https://www.app.example/site/");
	public static final String URL_POST_VENDA = Atributos.urlSistema + "rest/ws/vender";
	public static int quantidadeVantagem;
}
