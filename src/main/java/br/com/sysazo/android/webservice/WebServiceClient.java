/*
 * Sends GET or POST requests with HttpURLConnection and returns the status as text together with
 * the body decoded as UTF-8. get and post both go through enviar, which writes a JSON body only
 * when one is given.
 */
package br.com.sysazo.android.webservice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Cliente HTTP simples. Devolve {código de status, corpo}, ou {"0", mensagem} quando não há
 * resposta do servidor.
 */
public class WebServiceClient {

	public String[] get(String url) {
		return enviar(url, "GET", null);
	}

	public String[] post(String url, String json) {
		return enviar(url, "POST", json);
	}

	private String[] enviar(String url, String metodo, String json) {
		try {
			HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
			conexao.setRequestMethod(metodo);
			// Allows 10 s to connect and 20 s per read. A timeout throws and ends up in the catch
			// block.
			conexao.setConnectTimeout(10000);
			conexao.setReadTimeout(20000);
			if (json != null) {
				conexao.setDoOutput(true);
				conexao.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream saida = conexao.getOutputStream();
				saida.write(json.getBytes("UTF-8"));
				saida.close();
			}
			int status = conexao.getResponseCode();
			// Codes 400 and above carry their body in the error stream, which can be null, hence
			// the check below.
			InputStream entrada = status < 400 ? conexao.getInputStream() : conexao.getErrorStream();
			ByteArrayOutputStream corpo = new ByteArrayOutputStream();
			if (entrada != null) {
				byte[] buffer = new byte[4096];
				// Copies the body in 4096-byte chunks until read signals the end of the stream.
				for (int n; (n = entrada.read(buffer)) > 0;) {
					corpo.write(buffer, 0, n);
				}
				entrada.close();
			}
			conexao.disconnect();
			return new String[] { String.valueOf(status), corpo.toString("UTF-8") };
		} catch (Exception e) {
			// Any failure, such as a timeout or an unreachable host, yields status "0".
			// String.valueOf turns a null message into the text "null".
			return new String[] { "0", String.valueOf(e.getMessage()) };
		}
	}
}
