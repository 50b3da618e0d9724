package servidor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the club's REST backend, which can't be had here: a small HTTP server on loopback
 * that answers every path the app calls (ClienteREST, VendaActivity, the partners' photos),
 * computed from its data in dados.json, in the JSON forms the app's model classes read.
 * iniciar() points the app at it through the system properties url.ws and url.sistema, which
 * must happen before ClienteREST and Atributos are loaded.
 */
public class ServidorClube {

	private static final Gson GSON = new Gson();
	private static HttpServer http;
	private static int porta;
	/** The server's current data; a test may change it (e.g. versaoApp). */
	public static JsonObject dados;

	/** Starts the server once per JVM (again after parar()), and reloads its data each call. */
	public static synchronized void iniciar() throws Exception {
		try (Reader r = Files.newBufferedReader(Paths.get("stubs/servidor/dados.json"), StandardCharsets.UTF_8)) {
			dados = JsonParser.parseReader(r).getAsJsonObject();
		}
		if (http != null)
			return;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		http.createContext("/site/", ServidorClube::atender);
		http.start();
		porta = http.getAddress().getPort();
		String base = "http://127.0.0.1:" + porta + "/site/";
		System.setProperty("url.sistema", base);
		System.setProperty("url.ws", base + "rest/ws/");
	}

	/** Takes the server down (the app then meets a connection error) until iniciar() runs again. */
	public static synchronized void parar() {
		if (http != null)
			http.stop(0);
		http = null;
	}

	private static synchronized void atender(HttpExchange troca) {
		try {
			String caminho = troca.getRequestURI().getPath();
			String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (!caminho.startsWith("/site/rest/ws/")) {
				// Partners' photos: a placeholder image for any path.
				responder(troca, 200, "image/png", IMAGEM);
				return;
			}
			String[] partes = caminho.substring("/site/rest/ws/".length()).split("/", 2);
			String[] args = partes.length > 1 ? partes[1].split(",") : new String[0];
			Object resposta = responder(partes[0], args, corpo);
			if (resposta == null) {
				responder(troca, 404, "text/plain", "Não encontrado".getBytes(StandardCharsets.UTF_8));
			} else {
				String json = resposta instanceof String ? (String) resposta : GSON.toJson((JsonElement) resposta);
				responder(troca, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				responder(troca, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignorada) {
			}
		}
	}

	private static Object responder(String servico, String[] args, String corpo) {
		switch (servico) {
		case "autenticar": {
			JsonObject u = porCampo(lista("usuarios"), "login", args[0]);
			return u != null && args.length > 1 && texto(u, "senha").equals(args[1]) ? usuario(u) : naoEncontrado();
		}
		case "recuperar-por-login": {
			JsonObject u = porCampo(lista("usuarios"), "login", args[0]);
			return u != null ? usuario(u) : naoEncontrado();
		}
		case "buscar": {
			JsonObject u = porCampo(lista("usuarios"), "idUsuario", args[0]);
			return u != null ? usuario(u) : null;
		}
		case "listarTodosGSON":
			return usuariosDoTipo("CLIENTE");
		case "buscar-usuarios-venda": {
			JsonArray vendedores = new JsonArray();
			for (JsonElement e : lista("usuarios")) {
				String tipo = texto(e.getAsJsonObject(), "tipoUsuario");
				if (!tipo.equals("CLIENTE") && !tipo.equals("EMPRESA"))
					vendedores.add(usuario(e.getAsJsonObject()));
			}
			return vendedores;
		}
		case "inserir": {
			JsonObject novo = JsonParser.parseString(corpo).getAsJsonObject();
			novo.addProperty("idUsuario", proximoId(lista("usuarios"), "idUsuario"));
			if (!novo.has("tipoUsuario"))
				novo.addProperty("tipoUsuario", "CLIENTE");
			lista("usuarios").add(novo);
			return novo.get("idUsuario").getAsString();
		}
		case "delete": {
			JsonObject u = porCampo(lista("usuarios"), "idUsuario", args[0]);
			return String.valueOf(u != null && lista("usuarios").remove(u));
		}
		case "buscar-vantagens-dto": {
			JsonArray dtos = new JsonArray();
			for (JsonElement e : lista("empresas")) {
				JsonObject emp = e.getAsJsonObject();
				JsonObject dto = new JsonObject();
				dto.add("id", emp.get("id"));
				dto.add("nome", emp.getAsJsonObject("empresa").get("nome"));
				for (String campo : new String[] { "descricaoResumida", "categoria", "caminhoFoto", "visivel" })
					dto.add(campo, emp.get(campo));
				dtos.add(dto);
			}
			return dtos;
		}
		case "buscar-empresa-dto": {
			JsonObject emp = porCampo(lista("empresas"), "id", args[0]);
			if (emp == null)
				return null;
			JsonObject parceiro = new JsonObject();
			parceiro.add("empresa", emp.get("empresa"));
			parceiro.add("locais", emp.get("locais"));
			JsonObject dto = new JsonObject();
			dto.add("empresa", parceiro);
			dto.add("vantagens", emp.get("vantagens"));
			return dto;
		}
		case "buscar-vantagens": {
			JsonObject emp = porCampo(lista("empresas"), "idUsuario", args[0]);
			return emp != null ? emp.get("vantagens") : new JsonArray();
		}
		case "validar-qrcode-vantagem": {
			JsonObject cartao = porCampo(lista("cartoes"), "numeroQr", args[0]);
			JsonObject dono = cartao == null || !cartao.has("idUsuario") ? null
					: porCampo(lista("usuarios"), "idUsuario", texto(cartao, "idUsuario"));
			if (dono == null)
				return naoEncontrado();
			JsonObject u = usuario(dono);
			if (!texto(cartao, "statusCartao").equals("ATIVO"))
				u.addProperty("idUsuario", -u.get("idUsuario").getAsLong());
			return u;
		}
		case "confirmar-uso-vantagem": {
			// The member is named by card number (usarVantagemCode) or by member id (usarVantagem).
			JsonObject cartao = porCampo(lista("cartoes"), "numeroQr", args[1]);
			if (cartao == null)
				cartao = porCampo(lista("cartoes"), "idUsuario", args[1]);
			if (cartao == null)
				return codigo(-2);
			JsonObject dono = cartao.has("idUsuario") ? porCampo(lista("usuarios"), "idUsuario", texto(cartao, "idUsuario")) : null;
			if (dono == null)
				return codigo(-1);
			JsonObject u = usuario(dono);
			if (!texto(cartao, "statusCartao").equals("ATIVO")) {
				u.addProperty("idUsuario", 0);
				return u;
			}
			JsonObject uso = new JsonObject();
			uso.addProperty("idVantagem", Long.parseLong(args[0]));
			uso.add("idUsuario", dono.get("idUsuario"));
			uso.addProperty("quantidade", Integer.parseInt(args[2]));
			lista("usos").add(uso);
			return u;
		}
		case "buscar-eventos-pub": {
			JsonArray pubs = new JsonArray();
			for (JsonElement e : lista("pubCrawls"))
				if (texto(e.getAsJsonObject(), "idUsuario").equals(args[0]))
					pubs.add(e);
			return pubs;
		}
		case "validar-ingresso-pub": {
			JsonObject ingresso = ingresso(args[0]);
			String resposta = ingresso == null ? "INVALIDO"
					: texto(ingresso, "statusIngresso").equals("USADO") ? "USADO" : texto(ingresso, "nomeComprador");
			return GSON.toJson(resposta);
		}
		case "utilizar-ingresso-pub": {
			JsonObject ingresso = ingresso(args[0]);
			if (ingresso == null || texto(ingresso, "statusIngresso").equals("USADO"))
				return GSON.toJson("-1");
			ingresso.addProperty("statusIngresso", "USADO");
			return GSON.toJson(texto(ingresso, "numeroIngresso"));
		}
		case "verificar-versao-app":
			return String.valueOf(Integer.parseInt(args[0]) >= dados.get("versaoApp").getAsInt());
		case "vender":
			return vender(JsonParser.parseString(corpo).getAsJsonObject());
		default:
			return null;
		}
	}

	/** Sells a free card: flags an unknown or taken card, an email in use, a member with no name. */
	private static JsonObject vender(JsonObject venda) {
		JsonObject cartao = porCampo(lista("cartoes"), "numeroQr", texto(venda, "numeroCartao"));
		boolean invalidoCartao = cartao == null || cartao.has("idUsuario");
		boolean invalidoEmail = false;
		for (JsonElement e : lista("usuarios"))
			invalidoEmail |= texto(e.getAsJsonObject(), "login").equalsIgnoreCase(texto(venda, "emailCliente"));
		venda.addProperty("invalidoCartao", invalidoCartao);
		venda.addProperty("invalidoEmail", invalidoEmail);
		if (invalidoCartao || invalidoEmail)
			return venda;
		if (texto(venda, "nomeCliente").trim().isEmpty() || texto(venda, "emailCliente").trim().isEmpty()) {
			venda.addProperty("falhaAoSalvar", true);
			return venda;
		}
		JsonObject cliente = new JsonObject();
		cliente.addProperty("idUsuario", proximoId(lista("usuarios"), "idUsuario"));
		cliente.add("login", venda.get("emailCliente"));
		cliente.add("nome", venda.get("nomeCliente"));
		cliente.add("plano", venda.get("tipoPlano"));
		cliente.addProperty("tipoUsuario", "CLIENTE");
		lista("usuarios").add(cliente);
		cartao.add("idUsuario", cliente.get("idUsuario"));
		cartao.addProperty("statusCartao", "ATIVO");
		return venda;
	}

	/** A user as the app reads it: no password, its card (if any) inside. */
	private static JsonObject usuario(JsonObject u) {
		JsonObject copia = u.deepCopy();
		copia.remove("senha");
		JsonObject cartao = porCampo(lista("cartoes"), "idUsuario", texto(u, "idUsuario"));
		if (cartao != null) {
			JsonObject c = cartao.deepCopy();
			c.remove("idUsuario");
			copia.add("cartao", c);
		}
		return copia;
	}

	private static JsonArray usuariosDoTipo(String tipo) {
		JsonArray r = new JsonArray();
		for (JsonElement e : lista("usuarios"))
			if (texto(e.getAsJsonObject(), "tipoUsuario").equals(tipo))
				r.add(usuario(e.getAsJsonObject()));
		return r;
	}

	private static JsonObject ingresso(String numero) {
		for (JsonElement pub : lista("pubCrawls")) {
			JsonObject i = porCampo(pub.getAsJsonObject().getAsJsonArray("ingressos"), "numeroIngresso", numero);
			if (i != null)
				return i;
		}
		return null;
	}

	private static JsonObject naoEncontrado() {
		return codigo(0);
	}

	private static JsonObject codigo(long idUsuario) {
		JsonObject u = new JsonObject();
		u.addProperty("idUsuario", idUsuario);
		return u;
	}

	private static JsonArray lista(String nome) {
		return dados.getAsJsonArray(nome);
	}

	private static JsonObject porCampo(JsonArray itens, String campo, String valor) {
		for (JsonElement e : itens)
			if (texto(e.getAsJsonObject(), campo).equals(valor))
				return e.getAsJsonObject();
		return null;
	}

	private static long proximoId(JsonArray itens, String campo) {
		long maior = 0;
		for (JsonElement e : itens)
			maior = Math.max(maior, e.getAsJsonObject().get(campo).getAsLong());
		return maior + 1;
	}

	private static String texto(JsonObject o, String campo) {
		JsonElement e = o.get(campo);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static void responder(HttpExchange troca, int status, String tipo, byte[] corpo) throws Exception {
		troca.getResponseHeaders().set("Content-Type", tipo);
		troca.sendResponseHeaders(status, corpo.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(corpo);
		}
	}

	/** The placeholder photo of every partner: a grey square. */
	private static final byte[] IMAGEM = imagem();

	private static byte[] imagem() {
		try {
			java.awt.image.BufferedImage quadrado = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 64; x++)
				for (int y = 0; y < 64; y++)
					quadrado.setRGB(x, y, 0x607D8B);
			java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(quadrado, "png", png);
			return png.toByteArray();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
