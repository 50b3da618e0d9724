/*
 * Calls the server's REST endpoints for Cliente, Usuario, Vantagem and PubCrawl data and turns the
 * replies into model objects. checkVersion queues a Volley StringRequest on ApplicationController
 * and answers through the given listeners. Every other method builds a URL from URL_WS, an
 * endpoint name and path values, then calls a new WebServiceClient, whose result array holds a
 * status string at index 0 and the body at index 1. All of these except deletarCliente throw an
 * Exception carrying the body unless the status is "200", and all but inserirCliente and
 * deletarCliente then map the body with Gson.
 */
package br.com.sysazo.android.webservice;

import android.net.Uri;
import android.util.Log;

import br.com.sysazo.android.model.Cliente;
import br.com.sysazo.android.model.EmpresaDTO;
import br.com.sysazo.android.model.PubCrawl;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.model.Vantagem;
import br.com.sysazo.android.model.VantagemDTO;
import br.com.sysazo.android.utils.ApplicationController;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ClienteREST {
	
	/**
	 * Base URL for every endpoint; the url.ws system property replaces the built-in default when
	 * it is set.
	 */
	private static final String URL_WS = System.getProperty("url.ws", "https://www.clube-app.example/site/rest/ws/");
	private static final String URL_WS_LOCAL = "http://192.168.1.142:8080/teste2345/rest/ws/";
	private String res;

	
	public Cliente getCliente(int id) throws Exception {
		String[] resposta = new WebServiceClient().get(URL_WS + "buscar" + "/" + id);
		// Logs the requested URL only after the call has already returned.
		Log.i("get", URL_WS + "buscar" + "/" + id);
		if(!resposta[0].equals("200"))
			throw new Exception(resposta[1]);
		
		Gson gson = new Gson();
		// The body must be a single JSON object; Gson maps its fields onto Cliente by name.
		Cliente cliente = gson.fromJson(resposta[1], Cliente.class);
		return cliente;
	}
	
	
	public EmpresaDTO getEmpresaDTO(int id) throws Exception {
		String[] resposta = new WebServiceClient().get(URL_WS + "buscar-empresa-dto" + "/" + id);
		
		if(!resposta[0].equals("200"))
			throw new Exception(resposta[1]);
		
		
		Gson gson = new Gson();
		// Maps the body onto EmpresaDTO, with the same status handling as getCliente.
		EmpresaDTO empresa = gson.fromJson(resposta[1], EmpresaDTO.class);
		return empresa;
	}

	public void checkVersion(int version, Response.Listener<String> sucesso, Response.ErrorListener erro) {
		// Returns at once; the response text or the error reaches sucesso or erro when the queue
		// runs the GET. Only the base URL is logged, without the version segment.
		StringRequest request = new StringRequest(Request.Method.GET, URL_WS + "verificar-versao-app/" + version, sucesso, erro);
		Log.i("VOLLEY", URL_WS);
		ApplicationController.getInstance().addToRequestQueue(request);
	}

	public List<Cliente> getListaCliente() throws Exception {
		String[] resposta = new WebServiceClient().get(URL_WS + "listarTodosGSON");

		if(!resposta[0].equals("200"))
			throw new Exception(resposta[1]);
		
		Gson gson = new Gson();
		ArrayList<Cliente> listaCliente = new ArrayList<Cliente>();
		
		JsonParser parser = new JsonParser();
		// getAsJsonArray throws if the body is not a JSON array, and an empty array yields an
		// empty list; each element is mapped separately with the same Gson instance.
		JsonArray array = parser.parse(resposta[1]).getAsJsonArray();
		for (int i = 0; i < array.size(); i++) {
			listaCliente.add(gson.fromJson(array.get(i), Cliente.class));
		}
		return listaCliente;
	}
	
	public List<Usuario> getUsuariosVenda() throws Exception {
		String[] resposta = new WebServiceClient().get(URL_WS + "buscar-usuarios-venda");
		if(!resposta[0].equals("200"))
			throw new Exception(resposta[1]);
		
		Gson gson = new Gson();
		ArrayList<Usuario> usuarios = new ArrayList<Usuario>();
		
		JsonParser parser = new JsonParser();
		// Same array handling as getListaCliente, mapping each element to Usuario.
		JsonArray array = parser.parse(resposta[1]).getAsJsonArray();
		for (int i = 0; i < array.size(); i++) {
			usuarios.add(gson.fromJson(array.get(i), Usuario.class));
		}
		return usuarios;
		
	}
	

	public List<VantagemDTO> getListaVantagemDTO() throws Exception {
		
		String[] resposta = new WebServiceClient().get(URL_WS + "buscar-vantagens-dto");
		
		if(!resposta[0].equals("200"))
			throw new Exception(resposta[1]);
		
		Gson gson = new Gson();
		List<VantagemDTO> listaDTO = new ArrayList<VantagemDTO>();
		
		JsonParser parser = new JsonParser();
		JsonArray array = parser.parse(resposta[1]).getAsJsonArray();
		for (int i = 0; i < array.size(); i++) {
			// Elements become VantagemDTO objects in the order the server sent them.
			listaDTO.add(gson.fromJson(array.get(i), VantagemDTO.class));
		}
		return listaDTO;
		
	}
	
	
	public String inserirCliente(Cliente cliente) throws Exception {
		
		Gson gson = new Gson();
		String clienteJSON = gson.toJson(cliente);
		// The Cliente is sent as a JSON body by POST; on status 200 the raw response text is
		// returned without parsing.
		String[] resposta = new WebServiceClient().post(URL_WS + "inserir", clienteJSON);
		if(!resposta[0].equals("200"))
			throw new Exception(resposta[1]);
		
		return resposta[1];

	}

	public String deletarCliente(int id) {

		// No status is checked here: whatever body comes back, error text included, is returned.
		String[] resposta = new WebServiceClient().get(URL_WS + "delete/" + id);

		return resposta[1];
	}
	
	public Usuario validarUsuario(Usuario usuario) throws Exception {
		
		
		// Login and password each pass through Uri.encode, which escapes commas and slashes, so
		// the comma between them stays the only separator in this path segment.
		String[] resposta = new WebServiceClient().get(URL_WS + "autenticar/" + Uri.encode(usuario.getLogin()) + "," + Uri.encode(usuario.getSenha()));
		
		if(!resposta[0].equals("200"))
			throw new Exception(resposta[1]);

		Gson gsonResp = new Gson();
		Usuario user = gsonResp.fromJson(resposta[1], Usuario.class);
		
		return user;
	}
	
	
	public Usuario buscarPorLogin(Usuario usuario) throws Exception {
		
		// Only the login goes into the path; on failure the error body is printed to standard
		// output before the throw.
		String[] resposta = new WebServiceClient().get(URL_WS + "recuperar-por-login/" + Uri.encode(usuario.getLogin()));
		
		if(!resposta[0].equals("200")){
			System.out.println("Código de erro: " + resposta[1]);
			throw new Exception(resposta[1]);
		}

		Gson gsonResp = new Gson();
		Usuario user = gsonResp.fromJson(resposta[1], Usuario.class);
		return user;
	}
	

	
	public String buscarPorQRCodePub(String codigo) throws Exception {
		
		// codigo is inserted into the path as given, with no encoding. Gson parses the body as a
		// String, so a JSON string literal comes back without its quotes.
		String[] resposta = new WebServiceClient().get(URL_WS + "validar-ingresso-pub/" + codigo);
		
		if(!resposta[0].equals("200")){
			System.out.println("Código de erro: " + resposta[1]);
			throw new Exception(resposta[1]);
		}

		Gson gsonResp = new Gson();
		String pessoa = gsonResp.fromJson(resposta[1], String.class);
		return pessoa;
	}
	
	public String utilizarIngressoPub(String codigo) throws Exception {
		
		// Same request and parsing shape as buscarPorQRCodePub, against the utilizar-ingresso-pub
		// endpoint.
		String[] resposta = new WebServiceClient().get(URL_WS + "utilizar-ingresso-pub/" + codigo);
		
		if(!resposta[0].equals("200")){
			System.out.println("Código de erro: " + resposta[1]);
			throw new Exception(resposta[1]);
		}

		Gson gsonResp = new Gson();
		String resultado = gsonResp.fromJson(resposta[1], String.class);
		return resultado;
	}
	
	//Validar QRCode para poder usar vantagem
	
	public Usuario buscarPorQRCode(Usuario usuario, Long idVantagem) throws Exception {
		
		// The path carries the QR number from the user's card and the offer id, comma-separated;
		// getCartao() must return a card, or this line throws.
		String[] resposta = new WebServiceClient().get(URL_WS + "validar-qrcode-vantagem/" + usuario.getCartao().getNumeroQr() + "," + idVantagem);
		
		if(!resposta[0].equals("200"))
			throw new Exception(resposta[1]);

		Gson gsonResp = new Gson();
		Usuario user = gsonResp.fromJson(resposta[1], Usuario.class);
		return user;
	}

	public List<Vantagem> getVantagens(Usuario u) throws Exception {

		String[] resposta = new WebServiceClient().get(URL_WS + "buscar-vantagens" + "/" + u.getIdUsuario());
		
		if(!resposta[0].equals("200"))
			throw new Exception(resposta[1]);
		
		GsonBuilder builder = new GsonBuilder();
		// Only fields typed java.sql.Date, the Date imported here, use this adapter, which reads
		// the JSON value as milliseconds since the epoch; a value that cannot be read as a long
		// makes deserialization throw.
		builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
		  @Override
		  public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		    return new Date(json.getAsJsonPrimitive().getAsLong());
		  }
		});
		 
		Gson gson = builder.create();
		ArrayList<Vantagem> listaVantagens = new ArrayList<Vantagem>();
		
		JsonParser parser = new JsonParser();
		JsonArray array = parser.parse(resposta[1]).getAsJsonArray();
		System.out.println("Vantagens buscadas: " + array.size());
		for (int i = 0; i < array.size(); i++) {
			listaVantagens.add(gson.fromJson(array.get(i), Vantagem.class));
		}
		
		System.out.println("Número de vantagens geradas: " + listaVantagens.size());
		
		return listaVantagens;
		
	}
	
	
	public List<PubCrawl> getPubs(Usuario u) throws Exception {

		String[] resposta = new WebServiceClient().get(URL_WS + "buscar-eventos-pub/" + u.getIdUsuario());
		
		if(!resposta[0].equals("200"))
			throw new Exception(resposta[1]);
		
		GsonBuilder builder = new GsonBuilder();
		// Same java.sql.Date handling as getVantagens, applied to PubCrawl fields.
		builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
		  @Override
		  public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		    return new Date(json.getAsJsonPrimitive().getAsLong());
		  }
		});
		 
		Gson gson = builder.create();
		ArrayList<PubCrawl> listaPubs = new ArrayList<PubCrawl>();
		
		JsonParser parser = new JsonParser();
		JsonArray array = parser.parse(resposta[1]).getAsJsonArray();
		System.out.println("Pub Crawls buscados: " + array.size());
		for (int i = 0; i < array.size(); i++) {
			listaPubs.add(gson.fromJson(array.get(i), PubCrawl.class));
		}
		
		System.out.println("Número de pubs gerados: " + listaPubs.size());
		
		return listaPubs;
		
	}


	public Usuario usarVantagem(Integer vantagemId, Integer usuarioId, Integer quantidade) throws Exception {
			
		// Offer id, user id and quantity are joined with commas into one path segment, without
		// encoding.
		String[] resposta = new WebServiceClient().get(URL_WS + "confirmar-uso-vantagem" + "/" + vantagemId + "," + usuarioId + "," + quantidade);
		System.out.println("Chamando web service");
		if(!resposta[0].equals("200")){
			System.out.println("Deu merda...");
			throw new Exception(resposta[1]);
			
			
		}
		System.out.println("Deu certo...");
		 
		Gson gsonResp = new Gson();
		Usuario resultado = gsonResp.fromJson(resposta[1], Usuario.class);

		return resultado;
		
		
	}
	
	public Usuario usarVantagemCode(String vantagemId, String qrCode, String quantidade) throws Exception {
			
		// Same endpoint and comma layout as usarVantagem, with a QR code string in the user-id
		// slot; all three arguments are strings inserted as given.
		String[] resposta = new WebServiceClient().get(URL_WS + "confirmar-uso-vantagem" + "/" + vantagemId + "," + qrCode + "," + quantidade);
		System.out.println("Chamando web service");
		if(!resposta[0].equals("200")){
			System.out.println("Deu merda...");
			throw new Exception(resposta[1]);
			
			
		}
		System.out.println("Deu certo...");
		 
		Gson gsonResp = new Gson();
		Usuario resultado = gsonResp.fromJson(resposta[1], Usuario.class);

		return resultado;
		
		
	}

}
